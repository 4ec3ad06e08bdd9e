/*
 * Sends GET and POST requests on a cached thread pool through one shared Apache HttpClient. Each
 * public get or post builds an HttpUriRequest, putting parameters in the query string or in a body
 * entity, and then calls sendRequest. sendRequest wraps the request in a RequestTask and submits
 * it. That task executes the request, consults the retry handler and reports results to the
 * ResponseHandler. addHeader fills clientHeaders, a package-visible map, and the request and
 * response interceptors are each built with this client instance.
 */
package net.ralradex.sharesdk.http;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

public class AsyncHttpClient {

    /**
     * Static settings, read once in each constructor. The 10000 ms timeout serves as the wait for
     * a pooled connection, the connect timeout and the socket read timeout.
     */
    private static int maxConnectionsPerRoute = 10;
    private static int connectionTimeout = 10000;
    private final DefaultHttpClient httpClient;
    private final HttpContext httpContext;
    private ThreadPoolExecutor threadPool;
    /**
     * Keys are Contexts held weakly, and each value is a list of WeakReference-wrapped Futures, so
     * this map keeps neither a Context nor a finished Future alive.
     */
    private final Map requestHandles;
    final Map clientHeaders;

    public static String appendParams(String url, RequestParams requestparams) {
        if (requestparams != null) {
            String paramString = requestparams.getParamString();
            if (url.indexOf("?") == -1)
                url = url + "?" + paramString;
            else
                url = url + "&" + paramString;
        }
        return url;
    }

    /**
     * Null params give a null entity, and withEntity then leaves the POST without a body.
     */
    private HttpEntity buildEntity(RequestParams requestparams) {
        HttpEntity httpentity = null;
        if (requestparams != null)
            httpentity = requestparams.getEntity();
        return httpentity;
    }

    private HttpEntityEnclosingRequestBase withEntity(HttpEntityEnclosingRequestBase httpentityenclosingrequestbase, HttpEntity httpentity) {
        if (httpentity != null)
            httpentityenclosingrequestbase.setEntity(httpentity);
        return httpentityenclosingrequestbase;
    }

    public void get(Context context, String url, RequestParams requestparams, ResponseHandler responsehandler) {
        // A GET carries its parameters only in the URL, never as an entity, and is sent without a
        // Content-Type.
        sendRequest(httpClient, httpContext, new HttpGet(appendParams(url, requestparams)), null, responsehandler, context);
    }

    /**
     * A null contentType sends no Content-Type header.
     */
    public void post(Context context, String url, HttpEntity httpentity, String contentType, ResponseHandler responsehandler) {
        // The entity is attached only when it is non-null.
        sendRequest(httpClient, httpContext, withEntity(new HttpPost(url), httpentity), contentType, responsehandler, context);
    }

    public AsyncHttpClient() {
        BasicHttpParams basichttpparams = new BasicHttpParams();
        ConnManagerParams.setTimeout(basichttpparams, connectionTimeout);
        ConnManagerParams.setMaxConnectionsPerRoute(basichttpparams, new ConnPerRouteBean(maxConnectionsPerRoute));
        // The total limit equals the per-route limit, so a single host can use the whole pool. An
        // eleventh concurrent request waits up to connectionTimeout for a free connection before
        // it fails.
        ConnManagerParams.setMaxTotalConnections(basichttpparams, 10);
        HttpConnectionParams.setSoTimeout(basichttpparams, connectionTimeout);
        HttpConnectionParams.setConnectionTimeout(basichttpparams, connectionTimeout);
        HttpConnectionParams.setTcpNoDelay(basichttpparams, true);
        HttpConnectionParams.setSocketBufferSize(basichttpparams, 8192);
        HttpProtocolParams.setVersion(basichttpparams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setUserAgent(basichttpparams, String.format("android-async-http/%s (http://loopj.com/android-async-http)", new Object[] {
            "1.4.3"
        }));
        SchemeRegistry schemeregistry = new SchemeRegistry();
        schemeregistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        // HTTPS uses the platform's default SSL socket factory.
        schemeregistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        ThreadSafeClientConnManager threadsafeclientconnmanager = new ThreadSafeClientConnManager(basichttpparams, schemeregistry);
        // The shared base context. sendRequest wraps it in a fresh BasicHttpContext for each
        // request, so attributes set during one request stay separate while shared ones are still
        // found through the parent.
        httpContext = new SyncBasicHttpContext(new BasicHttpContext());
        httpClient = new DefaultHttpClient(threadsafeclientconnmanager, basichttpparams);
        httpClient.addRequestInterceptor(new ClientRequestInterceptor(this));
        httpClient.addResponseInterceptor(new ClientResponseInterceptor(this));
        // RequestTask asks this handler, through retryRequest, whether to try again after each
        // retryable IOException.
        httpClient.setHttpRequestRetryHandler(new RetryHandler(5));
        // A cached pool starts a thread for each concurrent request that has no idle thread to
        // reuse, with no upper limit.
        threadPool = (ThreadPoolExecutor)Executors.newCachedThreadPool();
        requestHandles = new WeakHashMap();
        clientHeaders = new HashMap();
    }

    public void addHeader(String name, String value) {
        clientHeaders.put(name, value);
    }

    public void get(String url, ResponseHandler responsehandler) {
        get(null, url, null, responsehandler);
    }

    public void get(String url, RequestParams requestparams, ResponseHandler responsehandler) {
        get(null, url, requestparams, responsehandler);
    }

    /**
     * A null contentType adds no Content-Type. Requests without a Context are submitted but
     * not tracked.
     */
    protected void sendRequest(DefaultHttpClient defaulthttpclient, HttpContext httpcontext, HttpUriRequest httpurirequest, String contentType, ResponseHandler responsehandler,
                               Context context) {
        if (contentType != null)
            httpurirequest.addHeader("Content-Type", contentType);
        // The request runs asynchronously, so this method returns before any network activity and
        // all results arrive through the ResponseHandler.
        Future future = threadPool.submit(new RequestTask(defaulthttpclient, new BasicHttpContext(httpcontext), httpurirequest, responsehandler));
        // Futures are tracked weakly per context so they don't outlive it
        if (context != null) {
            // Futures are grouped per Context in a LinkedList that is created the first time a
            // Context sends a request.
            List list = (List)requestHandles.get(context);
            if (list == null) {
                list = new LinkedList();
                requestHandles.put(context, list);
            }
            list.add(new WeakReference(future));
        }
    }

    public void post(Context context, String url, RequestParams requestparams, ResponseHandler responsehandler) {
        // Sent with a null content type, so any Content-Type header comes from the entity or the
        // interceptors.
        post(context, url, buildEntity(requestparams), null, responsehandler);
    }

    public void post(String url, RequestParams requestparams, ResponseHandler responsehandler) {
        // Same as the Context overload, but the request is not tracked.
        post(null, url, requestparams, responsehandler);
    }




}
