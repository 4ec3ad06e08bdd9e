package com.ralradex.android.gamecenter;

import android.content.Context;
import android.widget.ImageView;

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
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The sharesdk calls that the app doesn't make, made as a game that embeds the library makes them, in
 * the Launcher's host against the local server, printing what comes back (README: the command).
 */
public final class SharesdkExample {
	public static void main(String[] args) throws Exception {
		Launcher.boot(Run.class);
	}

	@RunWith(RobolectricTestRunner.class)
	@LazyApplication(LazyLoad.ON)
	public static class Run implements DownloadListener {
		private static final String PAGES = "http://gl.games.example/gamecenter/glview/v1/";
		private final Host host = new Host();

		@Test
		public void run() throws Exception {
			// a web page with the "sharesdk" bridge, which its script closes
			GLWebviewActivity.start(host.app, PAGES + "help.html");
			show(1000);
			host.js("close");
			show(0);
			// the same kind of page as a popup over other windows, removed by its close button
			new PopupView(host.app, PAGES + "about.html").showPopup();
			show(1000);
			host.tap(host.find(host.windows().get(0), ImageView.class, "close button"));
			show(0);
			// a file of the server, then one that it hasn't
			download("http://res.games.example/gamecenter/img/banner/1.png", "banner.png");
			download("http://res.games.example/gamecenter/files/missing.apk", "missing.apk");
			// the feedback models from JSON (as the feedback SDK reads what it stored) and back
			System.out.println(fromJson(k.class, "{\"age_group\":2,\"gender\":\"female\",\"contact\":{\"email\":\"ann@example.com\"}}").toJson());
			System.out.println(fromJson(m.class, "{\"feedback_id\":\"fb-1\",\"content\":\"Great games\",\"type\":\"NEW_FEEDBACK\",\"thread\":\"t-1\"}").toJson());
		}

		private void show(long ms) throws Exception {
			host.settle(ms);
			host.print();
		}

		private void download(String url, String name) throws Exception {
			String path = new File(host.app.getCacheDir(), name).getPath();
			new DownloadTask(host.app, this).execute(new DownloadRequest(url, name, path, host.app, 0)).get();
			host.waitFor(() -> !DownloadTask.isRunning(path)); // until the result reaches the listener
		}

		@Override
		public void onLoadProgress(Context context, DownloadRequest r, int progress, long total, int speed) {
			System.out.println("(download " + r.getTag() + ": " + progress + "% of " + total + " bytes)");
		}

		@Override
		public void onLoadFinish(Context context, DownloadRequest r) {
			System.out.println("(download " + r.getTag() + " finished: " + new File(r.getPath()).length() + " bytes in " + r.getPath() + ")");
		}

		@Override
		public void onLoadFailed(Context context, DownloadRequest r, int errorCode) {
			System.out.println("(download " + r.getTag() + " failed: " + errorCode + ")");
		}

		@Override
		public void onLoadCancel(Context context, DownloadRequest r) {
			System.out.println("(download " + r.getTag() + " cancelled)");
		}

		@Override
		public boolean onLoadFileExisting(Context context, DownloadRequest r) {
			return false;
		}

		private static <T> T fromJson(Class<T> model, String json) throws Exception {
			Constructor<T> read = model.getDeclaredConstructor(JSONObject.class);
			read.setAccessible(true); // package-private: the SDK's own reader
			return read.newInstance(new JSONObject(json));
		}
	}
}
