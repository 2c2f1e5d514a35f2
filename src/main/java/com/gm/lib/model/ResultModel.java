/*
 * Serializable result with a numeric code and a message; the empty constructor leaves code 0 and
 * message null.
 */
package com.gm.lib.model;

import java.io.Serializable;

/**
 * 接口返回的基础结果
 */
public class ResultModel implements Serializable {
    public int code;
    public String message;

    public ResultModel() {
    }

    public ResultModel(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
