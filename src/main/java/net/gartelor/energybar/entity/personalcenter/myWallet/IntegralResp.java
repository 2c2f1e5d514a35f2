package net.gartelor.energybar.entity.personalcenter.myWallet;

import java.io.Serializable;
import java.util.List;

/**
 * 积分: the points total plus the account book entries.
 */
public class IntegralResp implements Serializable {

    private int integral;
    private List<VdAccountBooksBean> vdAccountBooks;

    public int getIntegral() {
        return integral;
    }

    public List<VdAccountBooksBean> getVdAccountBooks() {
        return vdAccountBooks;
    }

    /**
     * One entry. createTime is an epoch time in milliseconds.
     */
    public static class VdAccountBooksBean implements Serializable {

        private int accountBookId;
        private double amount;
        private long createTime;

        public int getAccountBookId() {
            return accountBookId;
        }

        public double getAmount() {
            return amount;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
