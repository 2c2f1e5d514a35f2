/*
 * Adds a typed data payload to ResultModel's result fields for parsed replies.
 */
package com.gm.lib.model;

public class GMResponseModel <T> extends  ResultModel {
    public T data;

    @Override
    public String toString() {
        return "GMResponseModel{" +
                "data=" + data +
                '}';
    }
}
