/*
 * The two HTTP methods a request can use: GET and POST.
 */
package com.gm.net;

/**
 * 请求方式
 */
public enum RequestType {
    GET,
    POST
}
