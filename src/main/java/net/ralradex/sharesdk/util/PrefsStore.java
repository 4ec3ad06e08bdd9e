/*
 * Thin wrappers over SharedPreferences. The typed getters take a file name and mode and return the
 * default on any exception, while the savers commit synchronously and return false if writing
 * threw. setFlag and isFlagSet keep per-package flags in the private "app_preference" file as the
 * string "true"; MarketLauncher writes these flags after a launch and InstalledMarketComparator
 * reads them when ordering markets.
 */
package net.ralradex.sharesdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PrefsStore {

	public static int getIntPref(Context c, String prefName, int mode, String key, int defval){
		int val = defval;
		try{
			SharedPreferences preferences = c.getSharedPreferences(prefName, mode);
			// If key holds a value of another type, getInt throws ClassCastException, which is
			// caught so defval comes back; the other typed getters behave the same way.
			val = preferences.getInt(key, defval);			
		}
		catch(Exception exc){
			Logger.print(exc.getMessage());
		}
		return val;
	}

	public static long getLongPref(Context c, String prefName, int mode, String key, long defval){
		long val = defval;
		try{
			SharedPreferences preferences = c.getSharedPreferences(prefName, mode);
			val = preferences.getLong(key, defval);
		}
		catch(Exception exc){
			Logger.print(exc.getMessage());
		}
		return val;
	}

	public static String getStringPref(Context c, String prefName, int mode, String key, String defval){
		String val = defval;
		try{
			SharedPreferences preferences = c.getSharedPreferences(prefName, mode);
			val = preferences.getString(key, defval);
		}
		catch(Exception exc){
			Logger.print(exc.getMessage());
		}
		return val;		
	}

	public static void setFlag(Context c, String pkgName){
		SharedPreferences preferences = c.getSharedPreferences("app_preference", Activity.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// commit writes before returning; the stored value is the text "true" rather than a
		// boolean, so isFlagSet must compare strings.
		editor.putString(pkgName, "true").commit();
	}

	public static boolean saveBooleanPref(Context c, String prefName, int mode, String key, Boolean value){
		boolean bRet = true;
		try{
			SharedPreferences preferences = c.getSharedPreferences(prefName, mode);
			Editor editor = preferences.edit();			
			// A null value fails when it is unboxed for putBoolean, and this catch turns that into
			// a false return.
			editor.putBoolean(key, value).commit();
		}
		catch(Exception exc){
			bRet = false;
		}		
		return bRet;
	}

	public static boolean getBooleanPref(Context c, String prefName, int mode, String key, boolean defvalue){
		boolean val = defvalue;
		try{
			SharedPreferences preferences = c.getSharedPreferences(prefName, mode);
			val = preferences.getBoolean(key, defvalue);
		}
		catch(Exception exc){
			Logger.print(exc.getMessage());
		}		
		return val;
	}

	public static boolean isFlagSet(Context c, String pkgName){
		// Unlike the typed getters this has no try block, so exceptions reach the caller,
		// including ClassCastException for a non-string value; a missing key reads as "" and gives
		// false.
		SharedPreferences preferences = c.getSharedPreferences("app_preference", Activity.MODE_PRIVATE);
		String value = preferences.getString(pkgName, "");
		return value.equals("true");
	}
	
	public static boolean saveIntPref(Context c, String prefName, int mode,String key,int value){
		boolean bRet = true;
		try{
			SharedPreferences preferences = c.getSharedPreferences(prefName, mode);
			Editor editor = preferences.edit();			
			editor.putInt(key, value).commit();
		}
		catch(Exception exc){
			bRet = false;
		}		
		return bRet;		
	}

	public static boolean saveLongPref(Context c, String prefName, int mode, String key, long value){
		boolean bRet = true;
		try{
			SharedPreferences preferences = c.getSharedPreferences(prefName, mode);
			Editor editor = preferences.edit();
			editor.putLong(key, value).commit();
		}
		catch(Exception exc){
			bRet = false;
		}
		return bRet;
	}

	public static boolean saveStringPref(Context c, String prefName, int mode, String key, String value){
		boolean bRet = true;
		try{
			SharedPreferences preferences = c.getSharedPreferences(prefName, mode);
			Editor editor = preferences.edit();
			editor.putString(key, value).commit();
		}
		catch(Exception exc){
			bRet = false;
		}		
		return bRet;
	}

}
