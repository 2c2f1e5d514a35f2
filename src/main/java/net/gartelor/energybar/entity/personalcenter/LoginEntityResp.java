/*
 * Holds a login reply: a redirect URL and a Meassags object with content and type, created
 * together with the outer object.
 */
package net.gartelor.energybar.entity.personalcenter;

import java.io.Serializable;

public class LoginEntityResp implements Serializable {

    public String redirect_url;//进入主页URL
    public Meassags message=new Meassags();//返回消息


    public class Meassags implements Serializable {
        public String content;
        public String type;
    }

}
