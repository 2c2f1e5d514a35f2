/*
 * Maps an order's details: its number, service date, car series and plate, a status code, the
 * assigned mechanic and the ordered combos. Each combo nests its price and category name, and the
 * message comes from MessageResp.
 */
package net.gartelor.energybar.entity.personalcenter.myOder;

import net.gartelor.energybar.entity.MessageResp;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情 (also the reply to an order evaluation, where only message is read).
 */
public class MyodersResp extends MessageResp {

    /**
     * Every field here is text, so dates and codes are shown or compared exactly as the server
     * sends them.
     */
    private String orderNo;
    private String servDate;
    private String seriesName;
    private String plateNumber;
    /**
     * Status code such as "01" or "60".
     */
    private String tacheCode;
    /**
     * Null when the reply has no mechanic, so its name, phone and portrait need a check first.
     */
    private MechanicBean mechanic;
    /**
     * Null when the reply has no orderCombos. Each entry's text comes from getVdCombo().getPrice()
     * and getVdCombo().getVdComboCatagory().getName().
     */
    private List<OrderCombosBean> orderCombos;

    public String getOrderNo() {
        return orderNo;
    }

    public String getServDate() {
        return servDate;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getTacheCode() {
        return tacheCode;
    }

    public MechanicBean getMechanic() {
        return mechanic;
    }

    public List<OrderCombosBean> getOrderCombos() {
        return orderCombos;
    }

    public static class MechanicBean implements Serializable {

        private String mechanicName;
        private String mobile;
        private String headPortrait;

        public String getMechanicName() {
            return mechanicName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }
    }

    /**
     * One ordered combo, shown as "category name:￥price".
     */
    public static class OrderCombosBean implements Serializable {

        private VdComboBean vdCombo;

        public VdComboBean getVdCombo() {
            return vdCombo;
        }

        public static class VdComboBean implements Serializable {

            /**
             * Text, so it is shown exactly as the server sends it.
             */
            private String price;
            /**
             * For example, category name "Wash" and price "30" read as "Wash:￥30"; either value is
             * null when the server leaves it out.
             */
            private VdComboCatagoryBean vdComboCatagory;

            public String getPrice() {
                return price;
            }

            public VdComboCatagoryBean getVdComboCatagory() {
                return vdComboCatagory;
            }

            public static class VdComboCatagoryBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
