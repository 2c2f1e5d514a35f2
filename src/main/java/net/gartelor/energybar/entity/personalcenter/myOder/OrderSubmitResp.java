package net.gartelor.energybar.entity.personalcenter.myOder;

import java.io.Serializable;

/**
 * Reply to an order submit: only a message.
 */
public class OrderSubmitResp implements Serializable {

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
