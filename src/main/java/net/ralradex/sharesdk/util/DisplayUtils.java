/*
 * Reads screen density and width in pixels from the context's display metrics, returning 1 and 0
 * respectively when that lookup throws.
 */
package net.ralradex.sharesdk.util;

import android.content.Context;

public class DisplayUtils {

    /**
    * 获取手机的屏幕像素密度
    * */
    public static float getDensity(Context context){
        float density = 1;
        try{
            // density is the dp-to-px scale, so 2.0 means a 10dp size is drawn as 20px.
            density = context.getResources().getDisplayMetrics().density;
        }catch (Throwable e){
            e.printStackTrace();
        }
        return density;
    }

    /**
     * 获取手机的屏幕宽度
     * */
    public static int getScreenWidth(Context context){
        int width = 0;
        try{
            width = context.getResources().getDisplayMetrics().widthPixels;
        }catch (Throwable e){
            e.printStackTrace();
        }
        return width;
    }
}
