/*
 * Two kinds of image address: a local file or an HTTP address.
 */
package com.gm.lib.utils;

/**
 * 图片地址类型，FILE会补上file://前缀
 */
public enum ImageLoaderType {
    FILE,
    HTTP
}
