/*
 * Maps the car list reply. Each car carries its id, two mileage figures and a style, and the style
 * nests a series and then a brand, so a brand name or logo sits four objects below the car.
 */
package net.gartelor.energybar.entity.personalcenter;

import net.gartelor.energybar.entity.MessageResp;

import java.io.Serializable;
import java.util.List;

/**
 * 我的车辆: a message plus the customer's cars.
 */
public class MycarResp extends MessageResp {

    /**
     * Null when the reply carries only a message and no vdCustomerCars.
     */
    private List<VdCustomerCarsBean> vdCustomerCars;

    public List<VdCustomerCarsBean> getVdCustomerCars() {
        return vdCustomerCars;
    }

    /**
     * One car. id is numeric; the list screen passes it on as text and the details screen parses
     * it back to Long.
     */
    public static class VdCustomerCarsBean implements Serializable {

        /**
         * A primitive long, so a missing id reads as 0 rather than null. As a worked example,
         * String.valueOf turns 42 into "42", and Long.parseLong reads it back as 42 unchanged.
         */
        private long id;
        private String mileage;
        private String nextMaintenanceMileage;
        private StyleBean style;

        public long getId() {
            return id;
        }

        public String getMileage() {
            return mileage;
        }

        public String getNextMaintenanceMileage() {
            return nextMaintenanceMileage;
        }

        public StyleBean getStyle() {
            return style;
        }

        /**
         * 车型, with its series and brand.
         */
        public static class StyleBean implements Serializable {

            private String styleName;
            private VdAutoSeryBean vdAutoSery;

            public String getStyleName() {
                return styleName;
            }

            public VdAutoSeryBean getVdAutoSery() {
                return vdAutoSery;
            }

            public static class VdAutoSeryBean implements Serializable {

                /**
                 * Reading the brand goes getStyle().getVdAutoSery().getVdAutoBrand(), and each
                 * step returns null when its object is absent from the reply.
                 */
                private VdAutoBrandBean vdAutoBrand;

                public VdAutoBrandBean getVdAutoBrand() {
                    return vdAutoBrand;
                }

                public static class VdAutoBrandBean implements Serializable {

                    private String brandLogo;
                    private String brandName;

                    public String getBrandLogo() {
                        return brandLogo;
                    }

                    public String getBrandName() {
                        return brandName;
                    }
                }
            }
        }
    }
}
