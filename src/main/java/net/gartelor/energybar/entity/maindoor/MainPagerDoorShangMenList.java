/*
 * Holds a serializable list of DataBean records tagged with an integer type. Each DataBean carries
 * one mechanic's profile, location, hours, rating and order count as plain fields with matching
 * getters and setters. Both classes implement Serializable without a serialVersionUID, so the
 * runtime derives one from the class shape. Adding, removing or retyping a field therefore makes
 * earlier serialized copies unreadable.
 */
package net.gartelor.energybar.entity.maindoor;

import java.io.Serializable;
import java.util.List;

public class MainPagerDoorShangMenList implements Serializable{

    /**
     * This field is public and also exposed through getType and setType, so it can be changed
     * either way. It reads 0 until set.
     */
    public int type;

    /**
     * Null until setData runs. getData returns this same list, so callers that change it change
     * this object.
     */
    private List<DataBean> data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference itself, not a copy.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it serializes on its own without a reference to an outer instance.
     */
    public static class DataBean implements Serializable {
        private String location;
        private String mechanicName;
        /**
         * Opening and closing times are separate Strings, with no parsing or ordering check
         * between them.
         */
        private String openTime;
        private String closeTime;
        /**
         * Kept as a String, unlike the double coordinates, so it is handled as text and never
         * computed from them here.
         */
        private String distances;
        private String driverSource;
        private String mechanicType;
        /**
         * A String, separate from the int mechanicId, so the two identifiers are not
         * interchangeable.
         */
        private String realMechanicId;
        private String mechanicLevel;
        /**
         * Primitive doubles default to 0.0, so an unset coordinate cannot be told apart from a
         * real 0.0.
         */
        private double longitude;
        private double latitude;
        private double mechanicPoint;
        /**
         * Primitive ints here default to 0 when a record never sets them.
         */
        private int orderCounts;
        /**
         * Another int identifier next to mechanicId; the two are stored independently.
         */
        private int partyId;
        private int mechanicId;
        /**
         * A String, not a boolean, so whatever text is stored is returned unchanged.
         */
        private String isSelfPrepared;
        private String mechanicNo;
        private String headPortrait;
        private String jiguan;
        private int mechanicAge;
        private String emergencyCall;
        private String mechanicStoreId;
        private String residentialAddress;
        /**
         * Underscored names are kept identically in the accessors (getWork_experience,
         * getWork_years), so keep both spellings in step when renaming.
         */
        private String work_experience;
        private String mobile;
        private int work_years;

        /**
         * Returns 0 when the field was never set, the same as a real zero.
         */
        public int getWork_years() {
            return work_years;
        }

        public void setWork_years(int work_years) {
            this.work_years = work_years;
        }

        public int getMechanicId() {
            return mechanicId;
        }

        public void setMechanicId(int mechanicId) {
            this.mechanicId = mechanicId;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getMechanicName() {
            return mechanicName;
        }

        public void setMechanicName(String mechanicName) {
            this.mechanicName = mechanicName;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getDistances() {
            return distances;
        }

        public void setDistances(String distances) {
            this.distances = distances;
        }

        public String getDriverSource() {
            return driverSource;
        }

        public void setDriverSource(String driverSource) {
            this.driverSource = driverSource;
        }

        public String getMechanicType() {
            return mechanicType;
        }

        public void setMechanicType(String mechanicType) {
            this.mechanicType = mechanicType;
        }

        public String getRealMechanicId() {
            return realMechanicId;
        }

        public void setRealMechanicId(String realMechanicId) {
            this.realMechanicId = realMechanicId;
        }

        public String getMechanicLevel() {
            return mechanicLevel;
        }

        public void setMechanicLevel(String mechanicLevel) {
            this.mechanicLevel = mechanicLevel;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getIsSelfPrepared() {
            return isSelfPrepared;
        }

        public void setIsSelfPrepared(String isSelfPrepared) {
            this.isSelfPrepared = isSelfPrepared;
        }

        /**
         * Returns the double score as stored, with no rounding.
         */
        public double getMechanicPoint() {
            return mechanicPoint;
        }

        public void setMechanicPoint(double mechanicPoint) {
            this.mechanicPoint = mechanicPoint;
        }

        public String getJiguan() {
            return jiguan;
        }

        public void setJiguan(String jiguan) {
            this.jiguan = jiguan;
        }

        public int getMechanicAge() {
            return mechanicAge;
        }

        public void setMechanicAge(int mechanicAge) {
            this.mechanicAge = mechanicAge;
        }

        public String getMechanicStoreId() {
            return mechanicStoreId;
        }

        public void setMechanicStoreId(String mechanicStoreId) {
            this.mechanicStoreId = mechanicStoreId;
        }

        public String getResidentialAddress() {
            return residentialAddress;
        }

        public void setResidentialAddress(String residentialAddress) {
            this.residentialAddress = residentialAddress;
        }

        public int getOrderCounts() {
            return orderCounts;
        }

        /**
         * Accepts any int, negative included; no range is checked.
         */
        public void setOrderCounts(int orderCounts) {
            this.orderCounts = orderCounts;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public int getPartyId() {
            return partyId;
        }

        public void setPartyId(int partyId) {
            this.partyId = partyId;
        }

        public String getEmergencyCall() {
            return emergencyCall;
        }

        public void setEmergencyCall(String emergencyCall) {
            this.emergencyCall = emergencyCall;
        }

        public String getMechanicNo() {
            return mechanicNo;
        }

        public void setMechanicNo(String mechanicNo) {
            this.mechanicNo = mechanicNo;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getWork_experience() {
            return work_experience;
        }

        public void setWork_experience(String work_experience) {
            this.work_experience = work_experience;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Stores the number as given; no format check is applied.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
