/*
 * Finds a resource id by type and name through reflection on the app's generated R class.
 */
package net.ralradex.sharesdk.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ResourceLookup {

    /***
     * 获取资源ID
     * @param context
     * @param resType	资源类型（R.layout,R.string等）
     * @param resName	资源名称（R.layout.<xxx>的xxx部分）
     * @return	资源ID
     */
    public static int getResourceId(Context context, String resType, String resName){
        int id = 0;

        try {
            // For resType "layout" and resName "main" this loads <package>.R$layout and reads its
            // static field main, so R must sit in a package equal to the context's package name.
            // On any failure a centered toast shows the error and 0 is returned.
            Class<?> resClass = Class.forName(context.getPackageName() + ".R$" + resType);
            Field field = resClass.getField(resName);
            id = field.getInt(resName);
        } catch (Exception e) {
            Toast toast = Toast.makeText(context, "resource not found, " + e.getMessage() , Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 150);
            toast.show();
        }
        return id;
    }
}
