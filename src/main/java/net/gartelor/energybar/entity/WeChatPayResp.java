/*
 * Holds the WeChat prepay reply. The six signed values sit in a nested data object and are kept as
 * text. Private fields with getters only mean nothing in the class sets them; they come only from
 * parsing the reply.
 */
package net.gartelor.energybar.entity;

import java.io.Serializable;

/**
 * Signed prepay data for the WeChat app, under data. The values are passed to PayReq unchanged.
 */
public class WeChatPayResp implements Serializable {

    /**
     * Null when the reply has no data object, so check it before reading any value.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String sign;
        private String nonceStr;
        private String partnerId;
        private String prepayid;
        private String packageValue;
        private String timeStamp;

        public String getSign() {
            return sign;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getTimeStamp() {
            return timeStamp;
        }
    }
}
