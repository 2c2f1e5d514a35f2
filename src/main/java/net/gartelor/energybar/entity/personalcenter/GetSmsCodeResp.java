/*
 * Holds an SMS code reply as a Messages pair of type and content. Both start as empty strings, and
 * message is non-null right after construction.
 */
package net.gartelor.energybar.entity.personalcenter;

import java.io.Serializable;

public class GetSmsCodeResp implements Serializable {
    public Messages message=new GetSmsCodeResp.Messages();

    public class Messages implements Serializable {
        /**
         * 类型(失败,成功)
         */
        public String type="";

        /**
         * 提示说明文字
         */
        public String content="";

    }

}
