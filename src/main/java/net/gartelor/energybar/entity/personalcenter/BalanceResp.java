package net.gartelor.energybar.entity.personalcenter;

import net.gartelor.energybar.entity.MessageResp;

import java.io.Serializable;
import java.util.List;

/**
 * 客户信息: balance, the customer's vouchers and the usable coupon codes, with the server's message.
 */
public class BalanceResp extends MessageResp {

    /**
     * 余额. Defaults to 0.0 when absent.
     */
    private double balances;
    /**
     * 票券列表. Null when absent.
     */
    private List<VdCustomerBean> vdCustomer;
    /**
     * Null when absent, so the server should always send it.
     */
    private CouponCodesMapBean couponCodesMap;

    public double getBalances() {
        return balances;
    }

    public List<VdCustomerBean> getVdCustomer() {
        return vdCustomer;
    }

    public CouponCodesMapBean getCouponCodesMap() {
        return couponCodesMap;
    }

    /**
     * One voucher: the redeemed code, its amount and useDate in epoch seconds.
     */
    public static class VdCustomerBean implements Serializable {

        private String couponCode;
        private double amount;
        private long useDate;

        public String getCouponCode() {
            return couponCode;
        }

        public double getAmount() {
            return amount;
        }

        public long getUseDate() {
            return useDate;
        }
    }

    public static class CouponCodesMapBean implements Serializable {

        /**
         * 可用优惠码. The entries are not read, so any JSON values are kept as they come.
         */
        private List<Object> canUsedCouponCodes;

        public List<Object> getCanUsedCouponCodes() {
            return canUsedCouponCodes;
        }
    }
}
