package net.gartelor.energybar.entity.personalcenter;

import java.io.Serializable;
import java.util.List;

/**
 * 服务商列表: one page of mechanics under content.
 */
public class ThedoorlistResp implements Serializable {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One mechanic. mechanicPoint is a float because it goes straight into RatingBar.setRating.
     * headPortrait and mobile are compared with "", so the server should send "" rather than
     * leave them out.
     */
    public static class ContentBean implements Serializable {

        private int mechanicId;
        private String mechanicName;
        private String location;
        /**
         * Already formatted text.
         */
        private String distances;
        private String headPortrait;
        private float mechanicPoint;
        private String mobile;
        private double longitude;
        private double latitude;

        public int getMechanicId() {
            return mechanicId;
        }

        public String getMechanicName() {
            return mechanicName;
        }

        public String getLocation() {
            return location;
        }

        public String getDistances() {
            return distances;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public float getMechanicPoint() {
            return mechanicPoint;
        }

        public String getMobile() {
            return mobile;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }
}
