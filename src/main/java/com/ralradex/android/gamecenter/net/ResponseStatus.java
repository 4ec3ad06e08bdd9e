/*
 * Error details for notifyAfter; the code stays -1 for transport and JSON parsing failures.
 */
package com.ralradex.android.gamecenter.net;

public class ResponseStatus {
	public int code = -1;
	public String message = "";

	public ResponseStatus() {
	}
}
