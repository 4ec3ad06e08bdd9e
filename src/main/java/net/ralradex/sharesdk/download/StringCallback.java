/*
 * Receives the loaded string once a request has produced a non-null result.
 */
package net.ralradex.sharesdk.download;

public interface StringCallback {

	public void onResult(String result);
}
