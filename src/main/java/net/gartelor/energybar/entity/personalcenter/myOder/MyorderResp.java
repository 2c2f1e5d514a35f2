/*
 * Holds the parsed reply of the customer order list: a message with a type and content, and a list
 * of orders, each with its service details, fees and assigned mechanic. Every class here
 * implements Serializable, so an instance can be written out whole, nested mechanic included. A
 * field added with a type that is not serializable would make that fail with
 * NotSerializableException. Getters return the stored objects themselves, so changing a list taken
 * from getVdOrderList changes the response too.
 */
package net.gartelor.energybar.entity.personalcenter.myOder;

import java.io.Serializable;
import java.util.List;

public class MyorderResp implements Serializable {

    /**
     * Null until setMessage is called. Both strings inside it are null until set.
     */
    private MessageBean message;
    /**
     * Null, not empty, until setVdOrderList is called, so check it before iterating.
     */
    private List<VdOrderListBean> vdOrderList;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public List<VdOrderListBean> getVdOrderList() {
        return vdOrderList;
    }

    public void setVdOrderList(List<VdOrderListBean> vdOrderList) {
        this.vdOrderList = vdOrderList;
    }

    public static class MessageBean implements Serializable {

        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One order in the list. Ids and amounts use mixed types: orderId is an int, while the request
     * classes take order ids as String, and totalFee is a double, while amountPaid is a String.
     * Callers must convert, e.g. String.valueOf(getOrderId()) for an id of 42 gives "42".
     */
    public static class VdOrderListBean implements Serializable {

        private String tacheCode;
        private String servDate;
        private String brandLogo;
        /**
         * Null until set, so check it before reading the mechanic's fields.
         */
        private MechanicBean mechanic;
        /**
         * The primitive fields orderId, totalFee and orderEvaluationNumber read 0 when never set,
         * which can't be told apart from a real 0.
         */
        private int orderId;
        private double totalFee;
        private String mileage;
        private String orderNo;
        private String amountPaid;
        private int orderEvaluationNumber;
        private String plateNumber;
        private String servAddr;

        public String getTacheCode() {
            return tacheCode;
        }

        public void setTacheCode(String tacheCode) {
            this.tacheCode = tacheCode;
        }

        public String getServDate() {
            return servDate;
        }

        public void setServDate(String servDate) {
            this.servDate = servDate;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getAmountPaid() {
            return amountPaid;
        }

        public void setAmountPaid(String amountPaid) {
            this.amountPaid = amountPaid;
        }

        public int getOrderEvaluationNumber() {
            return orderEvaluationNumber;
        }

        public void setOrderEvaluationNumber(int orderEvaluationNumber) {
            this.orderEvaluationNumber = orderEvaluationNumber;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getServAddr() {
            return servAddr;
        }

        public void setServAddr(String servAddr) {
            this.servAddr = servAddr;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }
        public MechanicBean getMechanic() {
            return mechanic;
        }

        public void setMechanic(MechanicBean mechanic) {
            this.mechanic = mechanic;
        }
        public String getBrandLogo() {
            return brandLogo;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }
        /**
         * The mechanic attached to an order. mechanicpoint is a double and ordercount and
         * mechanicId are ints, all 0 until set; the strings are null until set.
         */
        public static class MechanicBean implements Serializable {

            private int mechanicId;
            private int ordercount;
            private double mechanicpoint;
            private String mechanicName;
            private String headPortrait;
            private String mobile;

            public int getMechanicId() {
                return mechanicId;
            }

            public void setMechanicId(int mechanicId) {
                this.mechanicId = mechanicId;
            }

            public int getOrdercount() {
                return ordercount;
            }

            public void setOrdercount(int ordercount) {
                this.ordercount = ordercount;
            }

            public double getMechanicpoint() {
                return mechanicpoint;
            }

            public void setMechanicpoint(double mechanicpoint) {
                this.mechanicpoint = mechanicpoint;
            }

            public String getMechanicName() {
                return mechanicName;
            }

            public void setMechanicName(String mechanicName) {
                this.mechanicName = mechanicName;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
