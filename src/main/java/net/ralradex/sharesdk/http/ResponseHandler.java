/*
 * The base class for HTTP result callbacks. Worker code calls the send methods, and each packs a
 * code and a payload into a Message. If the handler was created on a thread with a Looper, the
 * message is posted to that thread through MainThreadHandler; otherwise handleMessage runs at once
 * on the calling thread. handleMessage unpacks the payload and calls overridable hooks, where each
 * wider onSuccess or onFailure overload calls the narrower one by default. handleResponse reads
 * the whole body as text and picks success or failure from the status code.
 */
package net.ralradex.sharesdk.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

public class ResponseHandler {
    // 有关HttpResponse的状态和数据取出后单独处理的回调。
    public ResponseHandler() {
        // The Looper is checked once, here, so the thread that creates the handler fixes where all
        // callbacks run.
        if (Looper.myLooper() != null)
            handler = new MainThreadHandler(this);
    }

    protected Message obtainMessage(int id, Object obj) {
        Message message;
        // A Handler-obtained message comes from the shared pool with its target set. Otherwise a
        // plain message is built, which sendMessage dispatches directly.
        if (handler != null)
            message = handler.obtainMessage(id, obj);
        else {
            message = Message.obtain();
            message.what = id;
            message.obj = obj;
        }
        return message;
    }

    // 开始执行前调用
    public void onStart() {
    }

    public void onSuccess(int statusCode, String content) {
        // By default onSuccess(int, Header[], String) calls onSuccess(int, String), which calls
        // onSuccess(String), so a subclass may override whichever level it needs.
        onSuccess(content);
    }

    public void onSuccess(int statusCode, Header[] headers, String content) {
        onSuccess(statusCode, content);
    }

    // Message codes: 0 success, 1 failure, 2 start, 3 finish
    protected void handleMessage(Message message) {
        Object data[];
        switch (message.what) {
            default:
                break;

            case 2:
                onStart();
                break;

            case 3:
                onFinish();
                break;

            case 0:
                // A success payload is [Integer status, Header[] headers, String content], as
                // built in sendSuccessMessage.
                data = (Object[]) message.obj;
                handleSuccessMessage(((Integer) data[0]).intValue(), (Header[]) data[1], (String) data[2]);
                break;

            case 1:
                // A failure payload is [Throwable, String content].
                data = (Object[]) message.obj;
                handleFailureMessage((Throwable) data[0], (String) data[1]);
                break;
        }
    }

    public void onSuccess(String content) {
    }

    @Deprecated
    public void onFailure(Throwable throwable) {
    }

    public void onFailure(Throwable throwable, String content) {
        // By default this calls the deprecated one-argument form.
        onFailure(throwable);
    }

    protected void onFailure(Throwable throwable, byte responseBody[]) {
        sendMessage(obtainMessage(1, new Object[]{
                throwable, responseBody
        }));
    }

    /**
     * A body read error sends a failure and nothing else; otherwise the status decides.
     */
    void handleResponse(HttpResponse httpresponse) {
        StatusLine statusline = httpresponse.getStatusLine();
        String content = null;
        try {
            HttpEntity httpentity = httpresponse.getEntity();
            if (httpentity != null) {
                // BufferedHttpEntity reads the whole body into memory. EntityUtils then decodes it
                // with the charset from the Content-Type header and falls back to UTF-8.
                BufferedHttpEntity bufferedhttpentity = new BufferedHttpEntity(httpentity);
                content = EntityUtils.toString(bufferedhttpentity, "UTF-8");
            }
        } catch (IOException e) {
            sendFailureMessage(e, null);
            // The early return means a body read error sends no success or status-based failure.
            return;
        }
        // Any status of 300 or more fails, for example 302 or 404, with an HttpResponseException
        // carrying the code and reason phrase. The body text is still passed along. Statuses from
        // 200 to 299 succeed.
        if (statusline.getStatusCode() >= 300) {
            HttpResponseException httpresponseexception = new HttpResponseException(statusline.getStatusCode(), statusline.getReasonPhrase());
            sendFailureMessage(httpresponseexception, content);
        } else {
            // 成功采用Header[] 方式。
            sendSuccessMessage(statusline.getStatusCode(), httpresponse.getAllHeaders(), content);
        }
    }

    public void onFinish() {
    }

    protected void sendSuccessMessage(int statusCode, Header[] headers, String content) {
        sendMessage(obtainMessage(0, new Object[]{
                new Integer(statusCode), headers, content
        }));
    }

    protected void sendMessage(Message message) {
        // Without a Handler, callbacks run synchronously on the thread that sent the message,
        // usually the pool worker.
        if (handler != null)
            handler.sendMessage(message);
        else
            handleMessage(message);
    }

    protected void sendFailureMessage(Throwable throwable, String content) {
        sendMessage(obtainMessage(1, new Object[]{
                throwable, content
        }));
    }

    protected void sendStartMessage() {
        sendMessage(obtainMessage(2, null));
    }

    protected void handleSuccessMessage(int statusCode, Header[] headers, String content) {
        onSuccess(statusCode, headers, content);
    }

    protected void handleFailureMessage(Throwable throwable, String content) {
        onFailure(throwable, content);
    }

    protected void sendFinishMessage() {
        sendMessage(obtainMessage(3, null));
    }

    /**
     * Null when the handler was constructed on a thread without a Looper.
     */
    private Handler handler;
}
