package com.gm.lib.model;

import com.gm.lib.cache.CacheMode;
import com.gm.net.model.RequestModel;

/**
 * GM请求实体
 */
public class GMRequestModel extends RequestModel {
    /**
     * The class the response JSON is parsed into.
     */
    public Class jsonCls;
    /**
     * 缓存key，为空时不缓存
     */
    public String key;
    public CacheMode cacheMode;
}
