/*
 * Session model. Its create() factory uses the unique id from the application's DeviceInfo as the
 * token and keeps that DeviceInfo alongside it. setToken can later replace the token, but the
 * stored DeviceInfo stays.
 */
package com.ralradex.android.gamecenter.model;

import android.content.Context;

import com.ralradex.android.gamecenter.GCApplication;
import net.ralradex.sharesdk.model.DeviceInfo;

public class Session extends BaseModel {

	private String token;
	private DeviceInfo sdkInfo;
	
	
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	public static Session create() {
		Context context = GCApplication.getContext();
		Session session = new Session();
		DeviceInfo sdkInfo = DeviceInfo.getInstance(context);
		session.setToken(sdkInfo.getUniqueId());
		session.sdkInfo = sdkInfo;
		return session;
	}
}
