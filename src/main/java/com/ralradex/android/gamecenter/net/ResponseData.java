/*
 * Holds a parsed response: a status code, a message and the raw result value, which stay -1, empty
 * and null when the body lacks them.
 */
package com.ralradex.android.gamecenter.net;

public class ResponseData {

	// 服务端返回的状态码，默认 -1，>= 0 表示成功
	public int code;
	public String message;
	public Object result;

	public ResponseData() {
		code = -1;
		message = "";
		result = null;
	}

}
