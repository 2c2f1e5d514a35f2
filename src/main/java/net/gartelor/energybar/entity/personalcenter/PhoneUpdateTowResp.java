package net.gartelor.energybar.entity.personalcenter;

import java.io.Serializable;

/**
 * Reply to a phone number change: only a message, whose type is "success" on success.
 */
public class PhoneUpdateTowResp implements Serializable {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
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
}
