package com.gm.lib.cache;

/**
 * 缓存模式
 */
public enum CacheMode {
    /**
     * 不缓存
     */
    NO_CACHE,
    /**
     * 无网络时才读缓存
     */
    NO_NET_ONLY,
    /**
     * 先读缓存，再请求网络
     */
    CACHE_FIRST
}
