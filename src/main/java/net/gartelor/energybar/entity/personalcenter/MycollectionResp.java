/*
 * Maps the collected-mechanics reply onto a list of entries, each with the mechanic's id, name,
 * deal count, address, score, portrait and phone. The numbers are primitives, so a missing one
 * reads as 0 rather than null.
 */
package net.gartelor.energybar.entity.personalcenter;

import java.io.Serializable;
import java.util.List;

/**
 * 我的收藏: the collected mechanics under content.
 */
public class MycollectionResp implements Serializable {

    /**
     * Null when the reply has no content; entries keep the order the server sends.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One collected mechanic. mechanicId is an int, as ServicedetailsActivity.launch takes it.
     */
    public static class ContentBean implements Serializable {

        private int mechanicId;
        private String mechanicName;
        /**
         * 成交次数.
         */
        private int ordercount;
        private String residentialAddress;
        /**
         * 评分, shown in a RatingBar.
         */
        private double mechanicpoint;
        /**
         * Both are text and are null when the server leaves them out.
         */
        private String headPortrait;
        private String mobile;

        public int getMechanicId() {
            return mechanicId;
        }

        public String getMechanicName() {
            return mechanicName;
        }

        public int getOrdercount() {
            return ordercount;
        }

        public String getResidentialAddress() {
            return residentialAddress;
        }

        public double getMechanicpoint() {
            return mechanicpoint;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
