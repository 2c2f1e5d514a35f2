package net.gartelor.energybar.entity.personalcenter.myOder;

import java.io.Serializable;

/**
 * Reply to collecting or un-collecting a mechanic. Callers toast the message as it is, so here it
 * is plain text, not a {type, content} object.
 */
public class CollectionOrderResp implements Serializable {

    private String message;

    public String getMessage() {
        return message;
    }
}
