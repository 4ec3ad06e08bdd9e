/*
 * Reads switches from online parameters through MobclickAgent.getConfigParams on each call. It
 * turns the string values into booleans, a report type and an interval, each with a fixed default.
 */
package com.ralradex.android.gamecenter.net;

import com.ralradex.android.gamecenter.GCApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述：在线参数总控:包括搜索浏览器、我的游戏入口、透出方式、过滤间隔
 *
 */
public class ConfigReader {
	/**
	 * 是否使用游戏中心搜索浏览器
	 */
	public static boolean isSearchBrowserEnabled() {
		String value = MobclickAgent.getConfigParams(GCApplication.getContext(),
					"userGCSearchBrowser");
		// Only the text true, in any letter case, enables this; a missing value gives false.
		return "true".equalsIgnoreCase(value);
	}

	/**
	 * 是否显示我的游戏入口
	 */
	public static boolean isShowMyGame() {
		String value = MobclickAgent.getConfigParams(GCApplication.getContext(),
					"showMyGame");
		return "true".equalsIgnoreCase(value);
	}

	public static int getReportType() {
		String value = MobclickAgent.getConfigParams(GCApplication.getContext(),
				"sendReportType");
		// Any value other than 0 or 2, including a missing one, gives 1.
		int reportType = 1;
		if ("0".equalsIgnoreCase(value)) {
			reportType = 0;
		} else if("2".equalsIgnoreCase(value)){
			reportType = 2;
		}
		return reportType;
	}
	
	/**
	 * 过滤间隔(ms)，默认一天
	 */
	public static long getFilterInterval() {
		long time = 1000 * 60 * 60 * 24;
		String value = MobclickAgent.getConfigParams(GCApplication.getContext(),
				"filterinterver");
		try {
			// A missing or non-numeric value throws NumberFormatException, which is caught so the
			// default of 86,400,000 ms stays.
			time = Long.valueOf(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}
}
