package net.gartelor.energybar.entity;

import java.io.Serializable;

/**
 * A reply that carries only a message {type, content}; type is "success" on success.
 */
public class MessageResp implements Serializable {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean implements Serializable {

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
