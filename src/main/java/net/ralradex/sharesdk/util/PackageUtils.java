package net.ralradex.sharesdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 包安装，包信息检索
 */
public class PackageUtils {

    /**
     * 检查包已安装
     */
    public static boolean isPackageInstalled(Context c, String packageName) {
        boolean isInstalled = false;
        if(packageName != null) {
            try {
               // For a package that is not installed, getPackageInfo throws NameNotFoundException,
               // which is caught so the result stays false.
               PackageInfo info = c.getPackageManager().getPackageInfo(packageName, 0);
                isInstalled = (info != null);
            } catch (Throwable t) {
            }
        }
        return isInstalled;
    }

    public static PackageInfo getArchivePackageInfo(Context context, String path){
        PackageInfo result = null;
        if(path != null){
            try {
                // Parses the APK file at path without installing it, and GET_ACTIVITIES also fills
                // in its activities; the result stays null for a null path, a throw or a failed
                // parse.
                result = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }

        }
        return result;
    }

    /**
     * 获取包信息
     */
    public static PackageInfo getPackageInfo(Context c, String packageName) {
        PackageInfo pi = null;
        if(packageName != null) {
            try {
                PackageManager pm = c.getPackageManager();
                if(pm != null) {
                    pi = pm.getPackageInfo(packageName, 0);
                }
            } catch (Throwable t) {
            }
        }
        return pi;
    }


    public static Intent createInstallIntent(Context c, String path) {
        Intent i = null;
        if(path != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // path must already be a URI string; the archive MIME type routes it to the
                // package installer, and NEW_TASK allows starting from a non-Activity context.
                intent.setDataAndType(Uri.parse(path), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i = intent;
            } catch (Throwable t) {
                Logger.print(t.toString());
            }
        }
        return i;
    }

    static void startInstall(Context c, String path)  {
        try {
            Intent intent = createInstallIntent(c, path);
            if(intent != null)
            {
                c.startActivity(intent);
            }
        } catch (Throwable t) {
            Logger.print(t.toString());
        }
    }


    public static void installApkFile(Context c, String apkPath) {
        if(apkPath != null){
            // 调用系统安装界面安装应用
            String path = "file://" +  apkPath;
            startInstall(c, path);
        }
    }

}
