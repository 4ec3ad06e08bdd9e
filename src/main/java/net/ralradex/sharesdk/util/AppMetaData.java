/*
 * Reads a value from the application's manifest meta-data and returns it as text: readMetaData
 * fetches the raw object stored under a key, and getMetaString turns String, Integer or Boolean
 * values into a string and otherwise keeps the caller's default.
 */
package net.ralradex.sharesdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * meta-data 获取
 *
 */
public class AppMetaData{


    private static Object readMetaData(Context context, String name){
        Object result = null;
        try {
            // GET_META_DATA asks the package manager to fill in the metaData bundle; without that
            // flag the bundle is not loaded.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            result = appInfo.metaData.get(name);
        }
        catch(PackageManager.NameNotFoundException e){
        }
        return result;
    }

    public static String getMetaString(Context context, String name, String defValue){
        String result = defValue;
        try{
            Object value = readMetaData(context, name);
            if(value instanceof String){
                result = (String)value;
            } else if(value instanceof Integer){
                result = "" + value;
            } else if(value instanceof Boolean){
                result = "" + value;
            }
        }  catch(Exception exception){
            exception.printStackTrace();
        }
        return result;
    }

}
