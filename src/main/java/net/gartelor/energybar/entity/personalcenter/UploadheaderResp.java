package net.gartelor.energybar.entity.personalcenter;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to an image upload (and to setting the head image): a message and the stored URLs.
 */
public class UploadheaderResp implements Serializable {

    private MessageBean message;
    /**
     * Callers read the first entry, so an upload reply should hold at least one.
     */
    private List<String> urls;

    public MessageBean getMessage() {
        return message;
    }

    public List<String> getUrls() {
        return urls;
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
