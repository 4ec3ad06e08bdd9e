package com.ralradex.android.gamecenter;

import android.content.Context;
import android.widget.ImageView;

import com.ralradex.android.gamecenter.net.UrlConfig;
import com.umeng.fb.d.k;
import com.umeng.fb.d.m;

import java.io.File;
import java.lang.reflect.Constructor;

import net.ralradex.sharesdk.GLWebviewActivity;
import net.ralradex.sharesdk.PopupView;
import net.ralradex.sharesdk.download.DownloadListener;
import net.ralradex.sharesdk.download.DownloadRequest;
import net.ralradex.sharesdk.download.DownloadTask;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sharesdk library's calls that the app doesn't make, made as a game that embeds the library
 * makes them, in the Launcher's host against the local server; it prints what comes back. Start it
 * with: mvn -q test-compile exec:exec -Dstart.class=com.ralradex.android.gamecenter.SharesdkExample
 */
public final class SharesdkExample {
	private SharesdkExample() {
	}

	public static void main(String[] args) throws Exception {
		Launcher.boot(Run.class);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Run {
		private final Host host = new Host();

		@Test
		public void run() throws Exception {
			Context game = host.app;
			// a web page with the "sharesdk" bridge, which its script closes
			GLWebviewActivity.start(game, UrlConfig.baseUrl + "glview/v1/help.html");
			host.settle(1000);
			host.print();
			host.js("close");
			host.settle(0);
			host.print();

			// the same kind of page as a popup over other windows, removed by its close button
			new PopupView(game, UrlConfig.baseUrl + "glview/v1/about.html").showPopup();
			host.settle(1000);
			host.print();
			host.tap(host.find(host.windows().get(0), ImageView.class, "close button"));
			host.settle(0);
			host.print();

			File dir = new File(game.getCacheDir(), "downloads");
			download(new DownloadRequest("http://res.games.example/gamecenter/img/banner/1.png", "banner", dir + "/banner.png", game, 0));
			download(new DownloadRequest("http://res.games.example/gamecenter/files/missing.apk", "missing", dir + "/missing.apk", game, 0));

			// the feedback models from JSON and back (the feedback SDK builds them from its stored JSON)
			System.out.println(fromJson(k.class, "{\"age_group\":2,\"gender\":\"female\",\"contact\":{\"email\":\"ann@example.com\"}}").toJson());
			System.out.println(fromJson(m.class, "{\"feedback_id\":\"fb-1\",\"content\":\"Great games\",\"user_id\":\"u-7\","
					+ "\"datetime\":\"2014-03-02 10:00\",\"type\":\"NEW_FEEDBACK\",\"thread\":\"t-1\"}").toJson());
		}

		private void download(DownloadRequest request) throws Exception {
			boolean[] done = {false};
			new DownloadTask(host.app, new DownloadListener() {
				@Override
				public void onLoadProgress(Context context, DownloadRequest r, int progress, long total, int speed) {
					System.out.println("(download " + r.getTag() + ": " + progress + "% of " + total + " bytes, " + speed + " KB/s)");
				}

				@Override
				public void onLoadFinish(Context context, DownloadRequest r) {
					System.out.println("(download " + r.getTag() + " finished: " + new File(r.getPath()).length() + " bytes in " + r.getPath() + ")");
					done[0] = true;
				}

				@Override
				public void onLoadFailed(Context context, DownloadRequest r, int errorCode) {
					System.out.println("(download " + r.getTag() + " failed: " + errorCode + ")");
					done[0] = true;
				}

				@Override
				public void onLoadCancel(Context context, DownloadRequest r) {
					System.out.println("(download " + r.getTag() + " cancelled)");
					done[0] = true;
				}

				@Override
				public boolean onLoadFileExisting(Context context, DownloadRequest r) {
					return false;
				}
			}).execute(request);
			host.waitFor(() -> done[0]);
		}

		private static <T> T fromJson(Class<T> model, String json) throws Exception {
			Constructor<T> read = model.getDeclaredConstructor(JSONObject.class);
			read.setAccessible(true); // package-private: the SDK's own reader
			return read.newInstance(new JSONObject(json));
		}
	}
}
