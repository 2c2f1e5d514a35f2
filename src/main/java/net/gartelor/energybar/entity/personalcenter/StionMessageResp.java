package net.gartelor.energybar.entity.personalcenter;

import java.io.Serializable;
import java.util.List;

/**
 * 站内消息: one page of articles under content.
 */
public class StionMessageResp implements Serializable {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One article. content is an image path appended to UserInfoDB.url; both dates are epoch
     * milliseconds.
     */
    public static class ContentBean implements Serializable {

        private String title;
        private String content;
        private long createDate;
        private long modifyDate;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreateDate() {
            return createDate;
        }

        public long getModifyDate() {
            return modifyDate;
        }
    }
}
