package net.gartelor.energybar.entity.personalcenter;

import java.io.Serializable;
import java.util.List;

/**
 * 我的车辆: a message plus the customer's cars.
 */
public class MycarResp implements Serializable {

    private MessageBean message;
    private List<VdCustomerCarsBean> vdCustomerCars;

    public MessageBean getMessage() {
        return message;
    }

    public List<VdCustomerCarsBean> getVdCustomerCars() {
        return vdCustomerCars;
    }

    public static class MessageBean {

        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * One car. id is numeric; the list screen passes it on as text and the details screen parses
     * it back to Long.
     */
    public static class VdCustomerCarsBean {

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
        public static class StyleBean {

            private String styleName;
            private VdAutoSeryBean vdAutoSery;

            public String getStyleName() {
                return styleName;
            }

            public VdAutoSeryBean getVdAutoSery() {
                return vdAutoSery;
            }

            public static class VdAutoSeryBean {

                private VdAutoBrandBean vdAutoBrand;

                public VdAutoBrandBean getVdAutoBrand() {
                    return vdAutoBrand;
                }

                public static class VdAutoBrandBean {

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
