package net.gartelor.energybar.entity.Shoping;

import java.io.Serializable;

/**
 * Reply of the shop's add-user call: {status: {succeed}}.
 */
public class ShopRegisterResp implements Serializable {

    private StatusBean status;

    public StatusBean getStatus() {
        return status;
    }

    public static class StatusBean implements Serializable {

        /**
         * Boxed, since callers call toString on it; null when absent.
         */
        private Integer succeed;

        public Integer getSucceed() {
            return succeed;
        }
    }
}
