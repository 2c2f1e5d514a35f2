package net.gartelor.energybar.entity.personalcenter;

import net.gartelor.energybar.entity.MessageResp;

import java.util.List;

/**
 * Reply to an image upload (and to setting the head image): a message and the stored URLs.
 */
public class UploadheaderResp extends MessageResp {

    /**
     * Callers read the first entry, so an upload reply should hold at least one.
     */
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }
}
