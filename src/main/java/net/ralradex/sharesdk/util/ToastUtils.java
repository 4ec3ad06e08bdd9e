/*
 * Shows short or long centered toasts through one shared Toast, so a new message replaces the
 * visible one instead of queueing behind it.
 */
package net.ralradex.sharesdk.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 复用同一个 Toast 显示提示
 *
 */
public class ToastUtils {

    static Toast toast = null;

    public static void showToast(String text, Context context){
        // The Toast is made once with the first caller's context; each later call resets text,
        // duration and gravity, which is why duration is set even after makeText.
        if(toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        toast.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLongToast(String text, Context context){
        if(toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        }
        toast.setText(text);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
