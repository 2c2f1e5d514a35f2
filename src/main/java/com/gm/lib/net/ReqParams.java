/*
 * Makes the HTTP library's RequestParams type Serializable.
 */
package com.gm.lib.net;

import com.loopj.android.http.RequestParams;

import java.io.Serializable;

public class ReqParams extends RequestParams implements Serializable{
}
