/*
 * Builds Apache HttpClient instances with fixed timeouts and HTTP/HTTPS schemes, and on some
 * mobile WAP networks adds a default proxy. createClient asks getNetworkType for a code from
 * ConnectivityManager, the preferred-APN content provider and the network's extra info. It then
 * switches on that code to pick the proxy, if any. execute builds a new client on every call and
 * runs one request on it.
 */
package net.ralradex.sharesdk.download;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;

import net.ralradex.sharesdk.util.Logger;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class HttpClientFactory {

	/**
	 * Content URI of the preferred APN row that getNetworkType reads for mobile networks; it is
	 * public and not final, so other code can replace it.
	 */
	public static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

	/**
	 * Each call gets its own client and connection manager, so no connection is reused between
	 * calls; I/O and protocol exceptions reach the caller.
	 */
	public static HttpResponse execute(Context context, HttpUriRequest httpUriRequest) throws ClientProtocolException, IOException {
		HttpClient client = createClient(context);
		return client.execute(httpUriRequest);
	}

	/**
	 * 创建client，wap网络下设置代理
	 */
	public static HttpClient createClient(Context context) {
		HttpParams httpParameters = new BasicHttpParams();

		// Set the timeout in milliseconds until a connection is established.
		final int timeoutConnection = 10000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		final int timeoutSocket = 15000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
		// The charset is the default for entity content that declares none.
		HttpProtocolParams.setContentCharset(httpParameters, HTTP.ISO_8859_1);
		// Requests with a body send an Expect header and wait for a 100 Continue reply before
		// sending the body.
		HttpProtocolParams.setUseExpectContinue(httpParameters, true);

		// This is how long, in milliseconds, a request waits for a free connection from the
		// manager, which is separate from the connect and read timeouts above.
		ConnManagerParams.setTimeout(httpParameters, 5000);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

		ClientConnectionManager manager = new ThreadSafeClientConnManager(httpParameters, schemeRegistry);

		HttpClient client = new DefaultHttpClient(manager, httpParameters);

		// 设置代理
		switch (getNetworkType(context)) {
		case 4:
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("10.0.0.172", 80, "http"));
			Logger.info("当前网络类型为cm_cu_wap,设置代理10.0.0.172访问www");
			break;
		case 5:
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("10.0.0.200", 80, "http"));
			Logger.info("当前网络类型为cm_cu_wap,设置代理10.0.0.200访问www");
			break;

		default:
			break;
		}

		return client;
	}

	// 获取网络类型：0 无网络，4 移动联通wap，5 电信wap，6 其他
	public static int getNetworkType(Context context) {
		// Code 6 is the result for Wi-Fi, other connection types, mobile networks that match no
		// WAP name, and any exception.
		int status = 6;
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = manager.getActiveNetworkInfo();

			if (networkInfo != null && networkInfo.isAvailable()) {
				int type = networkInfo.getType();
				if (type == ConnectivityManager.TYPE_WIFI) {
					status = 6;
					Logger.debug("=====================>wifi网络");
				} else if (type == ConnectivityManager.TYPE_MOBILE) {
					// The check reads the "user" column of the first preferred-APN row. A value
					// starting with "ctwap" closes the cursor and returns 5 at once, before the
					// extra info is looked at.
					Cursor cur = context.getContentResolver().query(preferApnUri, null, null, null, null);
					String netMode = null;
					if (cur != null) {
						// 游标移至第一条记录
						cur.moveToFirst();
						String name = cur.getString(cur.getColumnIndex("user"));
						if (!TextUtils.isEmpty(name)) {
							Logger.debug("=====================>" + "代理：" + cur.getString(cur.getColumnIndex("proxy")));
							String ctwapString = "ctwap";
							if (name.startsWith(ctwapString)) {
								Logger.debug("=====================>电信wap网络");
								cur.close();
								return 5;
							}
						}

					}
					if (cur != null) {
						cur.close();
					}
					// For mobile networks the extra info is compared in lower case, so "CMWAP"
					// becomes "cmwap" and gives 4; null or other names leave 6.
					netMode = networkInfo.getExtraInfo();

					Logger.debug("netMode ================== " + netMode);
					if (netMode != null) {
						if (netMode.toLowerCase().equals("cmwap") || netMode.toLowerCase().equals("3gwap") || netMode.toLowerCase().equals("uniwap")) {
							Logger.debug("=====================>移动联通wap网络");
							status = 4;
						}
					}

				}
			} else {
				// A null or unavailable active network gives 0.
				status = 0;
				Logger.debug("=====================>无网络");
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, for example from the system service or the APN query, falls back to
			// 6.
			status = 6;
		}
		return status;
	}
}
