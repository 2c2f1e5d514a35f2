/*
 * Holds the result code that GMApiHandler treats as a successful call.
 */
package com.gm.lib.net;

public class ApiCode {

    /** 调用API接口操作成功, 无错误	 */
    public static final int CODE_SUCCESS = 1 ;
}
