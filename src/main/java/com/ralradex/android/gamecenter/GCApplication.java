package com.ralradex.android.gamecenter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralradex.android.gamecenter.activitys.GameCenterBrowser;
import com.ralradex.android.gamecenter.model.GameCategory;
import com.umeng.analytics.MobclickAgent;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import net.ralradex.sharesdk.OnlineConfig;
import net.ralradex.sharesdk.config.GpkgPrefs;
import net.ralradex.sharesdk.model.DeviceInfo;
import net.ralradex.sharesdk.util.EncodeUtils;
import net.ralradex.sharesdk.util.Logger;
import net.ralradex.sharesdk.util.PackageUtils;
import net.ralradex.sharesdk.util.ParamsBuilder;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 游戏中心Application
 * 
 */
public class GCApplication extends Application {

	/**
	 * Assigned only in onCreate; until then getInstance returns null, and every static helper that
	 * calls getContext fails with a NullPointerException.
	 */
	static GCApplication instance;

	public static GCApplication getInstance() {
		return instance;
	}

	/**
	 * 启动游戏列表
	 * @param bid
	 */
	public static void openGameListByBid(int bid) {
		Uri uri = Uri.parse("games://list?bid=" + bid);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}

	/**
	 * 打开游戏中心游戏轮询大图
	 * 
	 * @param rotationItem
	 */
	public static void openBanner(GameCategory rotationItem) {
		// Any exception is swallowed, so a bad banner does nothing. This covers a
		// NumberFormatException when info.icon is not a number in case 1, and a URISyntaxException
		// in case 2.
		try {
			if (rotationItem != null) {
				// info.version指是否可以打开 0:打开游戏列表;1:打开游戏详情;2:打开网页
				if (rotationItem.getInfo().version == 0)
					openGameListByBid(rotationItem.getId());
				else if (rotationItem.getInfo().version == 1)
					openGameDetails(Integer.valueOf(rotationItem.getInfo().icon));
				else if (rotationItem.getInfo().version == 2) {
					// Case 2 parses info.icon as an intent URI, then adds the BROWSABLE category
					// and clears the component and selector. The intent then resolves by its
					// action and data to an activity declaring BROWSABLE, not to a component named
					// in the string.
					Intent intent = Intent.parseUri(rotationItem.getInfo().icon, 0);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					intent.setSelector(null);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(intent);
				}
			}
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * 打开搜索页
	 */
	public static void openSearch(String kw) {
		Uri uri = Uri.parse("games://search?q=" + kw);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The intent is written out with toUri and parsed back before it is started; a
		// URISyntaxException is only printed, and no page opens.
		String url = intent.toUri(0);
		try {
			Intent searchIntent = Intent.parseUri(url, 0);
			getContext().startActivity(searchIntent);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}// 通过uri打开
	}

	/**
	 * 打开webview地址
	 */
	public static void openBrowser(String url, String title) {
		// The URL and title travel under the extra keys oadfjsakd and adkafsjd; whatever reads
		// these extras needs the same keys.
		Intent intent = new Intent(instance, GameCenterBrowser.class);
		intent.putExtra("oadfjsakd", url);
		intent.putExtra("adkafsjd", title);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}

	public static Context getContext() {
		return getInstance().getApplicationContext();
	}

	/**
	 * 打开游戏详情页
	 */
	public static void openGameDetails(int id) {
		Uri uri = Uri.parse("games://details?gid=" + id);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Logger.d("gameDetailIntent"+intent.toUri(0));
		getContext().startActivity(intent);// 通过uri打开
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getInstance and the static helpers work from this point on.
		instance = this;
		Logger.setTag("taoyouxi");
		Logger.setLevel(5);
		MobclickAgent.setDebugMode(false);
		OnlineConfig.requestOnlineConfig(instance);
		try {
			Context context = getApplicationContext();
			DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
			String uid = deviceInfo.getUniqueId();
			String pkgname = context.getPackageName();
			String channel = context.getString(R.string.channelName);
			String versionCode = String.valueOf(PackageUtils.getPackageInfo(
					context, pkgname).versionCode);
			// uinfo is the device info JSON passed through EncodeUtils.encode; the same value goes
			// into both header sets below.
			String uinfo = EncodeUtils.encode(deviceInfo.toJson().getBytes());
			Logger.d(String.format("uinfo size=%d\n data=%s", uinfo.length(),
					uinfo));
			// The gamecenter- header set is registered both as the default headers and under the
			// webview key.
			List<Header> headers = new ArrayList<Header>();
			headers.add(new BasicHeader("from", "gamecenter"));
			headers.add(new BasicHeader("gamecenter-uid", uid));
			headers.add(new BasicHeader("gamecenter-uinfo", uinfo));
			headers.add(new BasicHeader("gamecenter-api-version",
					GpkgPrefs.storeVersion));
			headers.add(new BasicHeader("gamecenter-pkg", pkgname));
			headers.add(new BasicHeader("gamecenter-vc", versionCode));
			headers.add(new BasicHeader("gamecenter-channel", channel));
			ParamsBuilder.setDefaultHeaders(context, headers);
			ParamsBuilder.setHeaders(context, "webview", headers);

			// The sharesdk set repeats uid, uinfo, API version and version code under sharesdk-
			// names. Both the game and the shell package and version headers carry this app's own
			// package name and versionCode.
			List<Header> storeWebviewHeaders = new ArrayList<Header>();
			storeWebviewHeaders.add(new BasicHeader("from", "sharesdk"));
			storeWebviewHeaders.add(new BasicHeader("sharesdk-uid", uid));
			storeWebviewHeaders.add(new BasicHeader("sharesdk-uinfo", uinfo));
			storeWebviewHeaders.add(new BasicHeader("sharesdk-api-version",
					GpkgPrefs.storeVersion));
			storeWebviewHeaders.add(new BasicHeader("sharesdk-game-pkg", pkgname));
			storeWebviewHeaders.add(new BasicHeader("sharesdk-game-vc", versionCode));
			storeWebviewHeaders.add(new BasicHeader("sharesdk-shell-pkg", pkgname));
			storeWebviewHeaders.add(new BasicHeader("sharesdk-shell-vc", versionCode));
			ParamsBuilder.setHeaders(context, "sharesdk", storeWebviewHeaders);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(e.toString());
		}
	}
}
