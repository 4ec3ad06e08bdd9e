package net.ralradex.sharesdk.http;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.net.ssl.SSLException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * Allows up to maxRetries repeats. Timeouts, interruptions and SSL errors are not repeated, nor is
 * a request with a body that was already sent.
 */
public class RetryHandler implements HttpRequestRetryHandler {
	private final int maxRetries;

	public RetryHandler(int maxRetries) {
		this.maxRetries = maxRetries;
	}

	@Override
	public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
		if (executionCount > maxRetries)
			return false;
		if (exception instanceof InterruptedIOException || exception instanceof SSLException)
			return false;
		Object request = context.getAttribute(ExecutionContext.HTTP_REQUEST);
		Boolean sent = (Boolean) context.getAttribute(ExecutionContext.HTTP_REQ_SENT);
		return !(request instanceof HttpEntityEnclosingRequest && sent != null && sent.booleanValue());
	}
}
