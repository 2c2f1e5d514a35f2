package net.gartelor.energybar.entity.personalcenter;

import java.io.Serializable;
import java.util.List;

/**
 * 客户信息: balance, the customer's vouchers and the usable coupon codes.
 */
public class BalanceResp implements Serializable {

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
     * One voucher row. No field of it is shown yet.
     */
    public static class VdCustomerBean {
    }

    public static class CouponCodesMapBean {

        /**
         * 可用优惠码. The entries are not read, so any JSON values are kept as they come.
         */
        private List<Object> canUsedCouponCodes;

        public List<Object> getCanUsedCouponCodes() {
            return canUsedCouponCodes;
        }
    }
}
