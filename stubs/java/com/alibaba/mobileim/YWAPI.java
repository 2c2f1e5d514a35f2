// Stand-in for the Alibaba IM SDK, which no registry serves: hands out the IM kit.
package com.alibaba.mobileim;

public class YWAPI {

    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        return new YWIMKit();
    }
}
