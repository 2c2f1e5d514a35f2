package net.gartelor.energybar.entity.personalcenter;

import java.io.Serializable;

/**
 * 个人信息 as stored on the server. gender is "0" for 女, customerLevel "0" for a normal user.
 */
public class PersonSelectResp implements Serializable {

    private String customerName;
    private String gender;
    private String mobile;
    private String customerLevel;
    /**
     * Relative path, appended to UserInfoDB.url.
     */
    private String headImagePath;

    public String getCustomerName() {
        return customerName;
    }

    public String getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCustomerLevel() {
        return customerLevel;
    }

    public String getHeadImagePath() {
        return headImagePath;
    }
}
