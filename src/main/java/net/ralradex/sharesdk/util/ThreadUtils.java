package net.ralradex.sharesdk.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static Handler mainHandler;
    private static Thread mainThread;

    static {
        Looper mainLooper = Looper.getMainLooper();
        mainThread = mainLooper.getThread();
        mainHandler = new Handler(mainLooper);
    }

    /**
     * Runs code on the main thread. If the code is already running in the main thread the action will run immediately. Otherwise it will be posted to the event queue of the main looper.
     *
     * @param action code to run in the main thread
     */
    public static void runOnMainThread(Runnable action) {
        // On the main thread the action runs before this returns. From other threads it is queued
        // and runs later.
        if (isMainThread()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    /**
     * Runs code on the Handler's thread. The action will be posted to the event queue of the current looper.
     * <p/>
     * Note: A handler can only be created and used on a Thread with a Looper (main looper for instance).
     *
     * @param action       code to run in the Handlers's thread
     * @param milliseconds delay in milliseconds
     */
    public static void runDelayedOnCurrentLooper(Runnable action, long milliseconds) {
        Handler handler = new Handler(Looper.myLooper()); // if looper is null this method will fail!
        handler.postDelayed(action, milliseconds);
    }

    /**
     * Runs code on the background thread.
     *
     * @param action code to run in the background
     */
    public static void runInBackground(Runnable action) {
        // Each call starts a new, unpooled thread, and exceptions in action end only that thread.
        new Thread(action).start();
    }

    public static boolean isMainThread() {
        return mainThread == Thread.currentThread();
    }

    /**
     * Always posts, even from the main thread, unlike runOnMainThread.
     */
    public static void postDelayedOnMain(Runnable action, long delayMillis) {
        mainHandler.postDelayed(action, delayMillis);
    }
}
