/*
 * Reads a snapshot of device identifiers and properties into string fields: build values,
 * telephony and SIM details, network operator, Wi-Fi and Bluetooth addresses, screen metrics and
 * GSM cell location. It exposes a uniqueId derived from two of them and a Gson dump of all fields.
 * getInstance caches the first instance in a static field without synchronization. Calling the
 * constructor directly performs a fresh read.
 */
package net.ralradex.sharesdk.model;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.gson.Gson;

import java.lang.reflect.Method;

import net.ralradex.sharesdk.download.Md5Util;

public class DeviceInfo {

    String brand;
    String model;
    String serialNumber;
    String androidId;// 设置
    String osVersion;
    String sdkVersion;
    String buildId;
    String manufacturer;
    String product;
    String cpuAbi;
    String display;
    String device;
    String fingerprint;
    String imei;
    String subscriberId;
    String softwareVersion;
    String line1Number;
    String phoneType;
    String simSerialNumber;

    String simCountryIso;
    String simOperator;
    String simOperatorName;
    String simState;
    String voiceMailNumber;

    String networkCountryIso;
    String networkOperator;
    String networkOperatorName;
    String networkType;

    String macAddress;
    String bluetoothAddress;
    String screenSize;
    String screenDensity;
    String cellId;
    String locationAreaCode;
    String uniqueId;

    private static DeviceInfo instance;

    /**
     * The first Context passed wins. Two threads calling at once may each build an instance, and
     * the last assignment is kept.
     */
    public static DeviceInfo getInstance(Context context) {
        if (null == instance) {
            instance = new DeviceInfo(context);
        }
        return instance;

    }

    public DeviceInfo(Context context) {
        loadDeviceInfo(context);
    }

    // Reads build, telephony, network and display properties; any value that can't be read becomes "NULL"
    private void loadDeviceInfo(Context context) {
        try {
            this.brand = android.os.Build.BRAND;
        } catch (Exception ignored) {
            brand = "NULL";
        }
        try {
            this.model = android.os.Build.MODEL;
        } catch (Exception ignored) {
            model = "NULL";
        }
        try {
            // SystemProperties is a hidden platform class, reached by reflection. Its get is
            // static, so the receiver passed to invoke is ignored.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serialNumber = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            serialNumber = "NULL";
        }
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            androidId = "NULL";
        }
        try {
            osVersion = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            osVersion = "NULL";
        }
        try {
            // Build.VERSION.SDK is the API level in string form.
            sdkVersion = android.os.Build.VERSION.SDK;
        } catch (Exception e) {
            sdkVersion = "NULL";
        }
        try {
            buildId = android.os.Build.ID;
        } catch (Exception e) {
            buildId = "NULL";
        }
        try {
            manufacturer = android.os.Build.MANUFACTURER;
        } catch (Exception e) {
            manufacturer = "NULL";
        }
        try {
            product = android.os.Build.PRODUCT;
        } catch (Exception e) {
            product = "NULL";
        }
        try {
            cpuAbi = android.os.Build.CPU_ABI;
        } catch (Exception e) {
            cpuAbi = "NULL";
        }
        try {
            display = android.os.Build.DISPLAY;
        } catch (Exception e) {
            display = "NULL";
        }
        try {
            device = android.os.Build.DEVICE;
        } catch (Exception e) {
            device = "NULL";
        }
        try {
            fingerprint = android.os.Build.FINGERPRINT;
        } catch (Exception e) {
            fingerprint = "NULL";
        }

        // If the service lookup throws, tm stays null. Every telephony read below then throws a
        // NullPointerException and is stored as "NULL".
        TelephonyManager tm = null;
        try {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
        }
        try {
            // Without the phone-state permission, these telephony reads throw SecurityException
            // and their fields become "NULL".
            imei = tm.getDeviceId();
        } catch (Exception e) {
            imei = "NULL";
        }
        try {
            subscriberId = tm.getSubscriberId();
        } catch (Exception e) {
            subscriberId = "NULL";
        }
        try {
            softwareVersion = tm.getDeviceSoftwareVersion();
        } catch (Exception e) {
            softwareVersion = "NULL";
        }
        try {
            line1Number = tm.getLine1Number();
        } catch (Exception e) {
            line1Number = "NULL";
        }
        try {
            // This stores the numeric platform constant as text, for example "1" for a GSM phone.
            // simState and networkType below work the same way.
            phoneType = Integer.toString(tm.getPhoneType());
        } catch (Exception e) {
            phoneType = "NULL";
        }

        try {
            simSerialNumber = tm.getSimSerialNumber();
        } catch (Exception e) {
            simSerialNumber = "NULL";
        }
        try {
            simCountryIso = tm.getSimCountryIso();
        } catch (Exception e) {
            simCountryIso = "NULL";
        }
        try {
            simOperator = tm.getSimOperator();
        } catch (Exception e) {
            simOperator = "NULL";
        }
        try {
            simOperatorName = tm.getSimOperatorName();
        } catch (Exception e) {
            simOperatorName = "NULL";
        }
        try {
            simState = Integer.toString(tm.getSimState());
        } catch (Exception e) {
            simState = "NULL";
        }
        try {
            voiceMailNumber = tm.getVoiceMailNumber();
        } catch (Exception e) {
            voiceMailNumber = "NULL";
        }

        try {
            networkCountryIso = tm.getNetworkCountryIso();
        } catch (Exception e) {
            networkCountryIso = "NULL";
        }
        try {
            networkOperator = tm.getNetworkOperator();
        } catch (Exception e) {
            networkOperator = "NULL";
        }
        try {
            networkOperatorName = tm.getNetworkOperatorName();
        } catch (Exception e) {
            networkOperatorName = "NULL";
        }
        try {
            networkType = Integer.toString(tm.getNetworkType());
        } catch (Exception e) {
            networkType = "NULL";
        }

        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            macAddress = info.getMacAddress();
        } catch (Exception e) {
            macAddress = "NULL";
        }
        try {
            // getDefaultAdapter returns null on devices without Bluetooth, and the resulting
            // NullPointerException gives "NULL".
            BluetoothAdapter btAdapt = BluetoothAdapter.getDefaultAdapter();
            bluetoothAddress = btAdapt.getAddress();
        } catch (Exception e) {
            bluetoothAddress = "NULL";
        }
        DisplayMetrics metrics;
        try {
            metrics = new DisplayMetrics();
            WindowManager mWinMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            mWinMgr.getDefaultDisplay().getMetrics(metrics);
        } catch (Exception e) {
            // A null metrics makes both of the next reads throw, so screenSize and screenDensity
            // both become "NULL".
            metrics = null;
        }
        try {
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            // Width comes first: a 1080 by 1920 display gives "1080*1920".
            screenSize = Integer.toString(width) + "*" + Integer.toString(height);
        } catch (Exception e) {
            screenSize = "NULL";
        }
        try {
            float density = metrics.density;
            // This is the scale factor, for example "2.0", and not the dpi.
            screenDensity = Float.toString(density);
        } catch (Exception e) {
            screenDensity = "NULL";
        }
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The cast throws when the cell location is not GSM. A null location fails on getCid.
            // Either way cellId becomes "NULL".
            GsmCellLocation location = (GsmCellLocation) mTelephonyMgr.getCellLocation();
            cellId = Integer.toString(location.getCid());
        } catch (Exception e) {
            cellId = "NULL";
        }
        try {
            // The TelephonyManager and cell location are fetched again here, so cellId and
            // locationAreaCode come from separate readings.
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            GsmCellLocation location = (GsmCellLocation) mTelephonyMgr.getCellLocation();
            locationAreaCode = Integer.toString(location.getLac());
        } catch (Exception e) {
            locationAreaCode = "NULL";
        }
        try {
            // The result is the first 16 characters of the MD5 of md5(imei) followed by
            // md5(androidId). A field that ended as "NULL" is hashed as that literal text, and a
            // hash shorter than 16 characters makes substring throw, giving "NULL".
            uniqueId = Md5Util.md5(Md5Util.md5(imei) + Md5Util.md5(androidId)).substring(0, 16);
        } catch (Exception e) {
            uniqueId = "NULL";
        }
    }
    public String getUniqueId() {
        return uniqueId;
    }

    public String toJson() {
        // Gson writes every instance field under its Java name and skips the static instance.
        Gson converter = new Gson();
        return converter.toJson(this);
    }

}
