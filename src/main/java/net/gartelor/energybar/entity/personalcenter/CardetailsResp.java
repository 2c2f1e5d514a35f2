/*
 * Holds the reply for a single car's details: one nested object with the car's plate, identifiers,
 * mileage, dates and status, plus its style, all as text.
 */
package net.gartelor.energybar.entity.personalcenter;

import java.io.Serializable;

/**
 * 车辆详情: one car under vdCustomerCar.
 */
public class CardetailsResp implements Serializable {

    /**
     * Null when the reply lacks vdCustomerCar, so check it before calling any nested getter.
     */
    private VdCustomerCarBean vdCustomerCar;

    public VdCustomerCarBean getVdCustomerCar() {
        return vdCustomerCar;
    }

    /**
     * All values are text. status must be numeric text ("0" or "1"), since the screen parses it
     * with Integer.parseInt.
     */
    public static class VdCustomerCarBean implements Serializable {

        private String plateNumber;
        private String vin;
        private String engineNo;
        /**
         * Both mileage values are text, so any unit or formatting from the server is shown as it
         * comes; comparing them needs parsing first.
         */
        private String mileage;
        private String nextMaintenanceMileage;
        /**
         * The dates are text too, unlike the epoch numbers of StionMessageResp, so no conversion
         * happens here.
         */
        private String registerDate;
        private String lastMaintenanceTime;
        private String status;
        /**
         * Null when the reply has no style, so its name and statusTime must be read behind a
         * check.
         */
        private StyleBean style;

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getVin() {
            return vin;
        }

        public String getEngineNo() {
            return engineNo;
        }

        public String getMileage() {
            return mileage;
        }

        public String getNextMaintenanceMileage() {
            return nextMaintenanceMileage;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public String getLastMaintenanceTime() {
            return lastMaintenanceTime;
        }

        public String getStatus() {
            return status;
        }

        public StyleBean getStyle() {
            return style;
        }

        public static class StyleBean implements Serializable {

            private String statusTime;
            private String styleName;

            public String getStatusTime() {
                return statusTime;
            }

            public String getStyleName() {
                return styleName;
            }
        }
    }
}
