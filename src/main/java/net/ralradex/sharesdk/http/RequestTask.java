/*
 * The Runnable that the client's thread pool runs for one request. run sends a start message,
 * calls executeWithRetries and then sends a finish message. executeWithRetries loops over
 * makeRequest and asks the client's retry handler whether to go on after general I/O errors.
 * Unknown-host, socket and timeout errors are reported once and never retried. When retries run
 * out, the last error reaches run as the cause of a ConnectException and is reported as a failure.
 */
package net.ralradex.sharesdk.http;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

class RequestTask implements Runnable {

	public RequestTask(AbstractHttpClient abstracthttpclient, HttpContext httpcontext, HttpUriRequest httpurirequest, ResponseHandler responsehandler) {
		client = abstracthttpclient;
		context = httpcontext;
		request = httpurirequest;
		responseHandler = responsehandler;
		// Chooses which failure call run makes when retries are exhausted.
		if (responsehandler instanceof BinaryResponseHandler)
			binaryHandler = true;
	}

	private void makeRequest() {
		try {
			// An already interrupted thread sends nothing and delivers no response.
			if (Thread.currentThread().isInterrupted())
				return;
			try {
				HttpResponse httpresponse = client.execute(request, context);
				if (!Thread.currentThread().isInterrupted() && responseHandler != null)
					responseHandler.handleResponse(httpresponse);
			} catch (IOException ioexception) {
				// An IOException raised after an interrupt is dropped, so the task ends quietly
				// with only the start and finish messages.
				if (!Thread.currentThread().isInterrupted())
					throw ioexception;
			}
		} catch (Throwable e) {
			// Lets the checked exceptions from execute pass through undeclared, so the typed
			// catches in executeWithRetries can see them.
			throw sneakyThrow(e);
		}
	}

	private void executeWithRetries() {
		try {
			boolean retry = true;
			IOException lastError = null;
			HttpRequestRetryHandler retryHandler = client.getHttpRequestRetryHandler();
			while (retry) {

				try {
					// Lets the checked exceptions below be caught
					if (false)
						throw (UnknownHostException) null;
					if (false)
						throw (SocketException) null;
					if (false)
						throw (SocketTimeoutException) null;
					makeRequest();
				} catch (UnknownHostException unknownhostexception) {
					if (responseHandler != null)
						responseHandler.sendFailureMessage(unknownhostexception, "can't resolve host");
					return;
				} catch (SocketException ioexception) {
					if (responseHandler != null)
						responseHandler.sendFailureMessage(ioexception, "can't resolve host");
					return;
				} catch (SocketTimeoutException ste) {
					if (responseHandler != null)
						responseHandler.sendFailureMessage(ste, "socket time out");
					return;
				} catch (IOException ioexception) {
					lastError = ioexception;
					// Counts failed attempts across the loop, so the retry handler sees 1 after
					// the first failure, 2 after the second and so on.
					retryCount++;
					retry = retryHandler.retryRequest(lastError, retryCount, context);
					continue;
				} catch (NullPointerException ex) {
					// A NullPointerException thrown inside HttpClient is turned into an
					// IOException and retried like any other.
					lastError = new IOException("NPE in HttpClient" + ex.getMessage());
					retryCount++;
					retry = retryHandler.retryRequest(lastError, retryCount, context);
					continue;
				}
				// The attempt succeeded or was dropped after an interrupt, so the loop ends
				// without an error.
				return;
			}
			// Reached only when the retry handler declines. The last I/O error becomes the cause
			// of a ConnectException that run catches.
			ConnectException connectexception = new ConnectException();
			connectexception.initCause(lastError);
			throw connectexception;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}

	}

	public void run() {
		try {
			// This dead throw makes the IOException catch legal, and the ConnectException from
			// executeWithRetries lands in it.
			if (false)
				throw (IOException) null;
			if (responseHandler != null)
				responseHandler.sendStartMessage();
			executeWithRetries();
			if (responseHandler != null)
				responseHandler.sendFinishMessage();
		} catch (IOException ioexception) {
			if (responseHandler != null) {
				// In this path the finish message is sent before the failure, while the
				// non-retried failures in executeWithRetries arrive before finish. Throwables that
				// are not IOExceptions escape run with no finish message.
				responseHandler.sendFinishMessage();
				if (binaryHandler)
					responseHandler.onFailure(ioexception, (byte[]) null);
				else
					responseHandler.sendFailureMessage(ioexception, null);
			}
		}
	}

	// Rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	private boolean binaryHandler;
	private final AbstractHttpClient client;
	private final HttpContext context;
	private int retryCount;
	private final HttpUriRequest request;
	private final ResponseHandler responseHandler;
}
