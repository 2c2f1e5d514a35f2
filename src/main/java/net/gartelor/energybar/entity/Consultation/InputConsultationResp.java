package net.gartelor.energybar.entity.Consultation;

import java.io.Serializable;

/**
 * Reply to a submitted question: only a message.
 */
public class InputConsultationResp implements Serializable {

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
