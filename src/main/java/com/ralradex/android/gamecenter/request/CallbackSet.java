/*
 * Holds up to three listeners for a RequestTask. Each can be called directly on the caller's
 * thread, or posted to the main thread as a runnable through ThreadUtils.runOnMainThread.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;

import net.ralradex.sharesdk.util.ThreadUtils;

public class CallbackSet {

    /**
     * The three listeners are public and may be left null. Each notify method checks only its own
     * listener and does nothing when that listener is null.
     */
    public ResultCallback beforeCallback;
    public DataChangedListener mainCallback;
    public DataLoadedListener afterCallback;

    public CallbackSet() {
    }

    /**
     * Copies the three listener references, not the listeners themselves. A null source leaves all
     * three null.
     */
    public CallbackSet(CallbackSet set) {
        if (set != null) {
            beforeCallback = set.beforeCallback;
            mainCallback = set.mainCallback;
            afterCallback = set.afterCallback;
        }
    }

    public void notifyBefore(RequestTask target) {
        if (beforeCallback != null) {
            beforeCallback.onResult(target);
        }
    }

    public void notifyMain(RequestTask target, Object data) {
        if (mainCallback != null) {
            mainCallback.run(target, data);
        }
    }

    /**
     * Calls no listener directly. It posts a runnable built from this set and the target through
     * ThreadUtils.runOnMainThread.
     */
    public void notifyBeforeAsync(RequestTask target) {
        ThreadUtils.runOnMainThread(new ResultRunnable(this, target));
    }

    public void notifyAfter(RequestTask target, Object data) {
        if (afterCallback != null) {
            afterCallback.run(target, data);
        }
    }

    public void notifyMainAsync(RequestTask target, Object data) {
        ThreadUtils.runOnMainThread(new ResultWithDataRunnable(this, target, data));
    }

    public void notifyAfterAsync(RequestTask target, Object data) {
        ThreadUtils.runOnMainThread(new DataFailureRunnable(this, target, data));
    }
}
