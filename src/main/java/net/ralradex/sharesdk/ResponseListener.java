/*
 * Callback pair for asynchronous requests: onSuccess gets the response body, and onFailure gets
 * the error and any result text.
 */
package net.ralradex.sharesdk;

public abstract interface ResponseListener {
	public abstract void onSuccess(String str);

	public abstract void onFailure(Throwable e, String szResult);
}
