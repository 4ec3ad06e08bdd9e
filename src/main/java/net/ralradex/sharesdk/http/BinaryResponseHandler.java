package net.ralradex.sharesdk.http;

/**
 * Marks a handler whose transport failures RequestTask reports through onFailure(Throwable,
 * byte[]) instead of the String form.
 */
public class BinaryResponseHandler extends ResponseHandler {
}
