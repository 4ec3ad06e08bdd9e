/*
 * Drives DownloadTask against the test's servers and records each listener callback as a string,
 * then waits until the newest recorded event is no longer a progress line. The tests expect
 * several results. A full download reports progress and leaves no .tmp file. A cancel made from
 * onLoadFileExisting is reported alone. A 304 answer copies a cached file whose ETag matches. A
 * second task for a path already downloading cancels itself. A missing file or an unknown host
 * fails.
 */
package net.ralradex.sharesdk.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.AsyncTask;

import com.ralradex.android.gamecenter.ServerTest;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.Test;

public class DownloadTaskTest extends ServerTest {
	private static final String ICON = "http://res.games.example/gamecenter/img/icon/1.png";

	/** Records what the task reports; may cancel the download when it finds the old file. */
	static class Listener implements DownloadListener {
		/**
		 * Events in arrival order: "N% of total" for progress, then "finish", "failed code" or
		 * "cancel"; download() treats any entry without a % sign as the end of a run.
		 */
		final List<String> events = new ArrayList<String>();
		boolean cancelOnStart;

		public void onLoadProgress(Context context, DownloadRequest request, int progress, long total, int speed) {
			events.add(progress + "% of " + total);
		}

		public void onLoadFinish(Context context, DownloadRequest request) {
			events.add("finish");
		}

		public void onLoadFailed(Context context, DownloadRequest request, int errorCode) {
			events.add("failed " + errorCode);
		}

		public void onLoadCancel(Context context, DownloadRequest request) {
			events.add("cancel");
		}

		public boolean onLoadFileExisting(Context context, DownloadRequest request) {
			// With cancelOnStart set, the task is cancelled by its target path from inside this
			// callback, which the tests expect to end in a lone "cancel" with no progress
			// reported.
			if (cancelOnStart) {
				DownloadTask.cancelTask(request.getPath());
			}
			return false;
		}
	}

	private List<String> download(String url, File target, boolean cancel) throws Exception {
		Listener listener = new Listener();
		listener.cancelOnStart = cancel;
		new DownloadTask(host.app, listener).execute(new DownloadRequest(url, "icon", target.getPath(), host.app, 0));
		// Waits until at least one event exists and the newest is not a progress line, so the list
		// returned ends in the finish, failure or cancel event.
		host.waitFor(() -> !listener.events.isEmpty() && !listener.events.get(listener.events.size() - 1).contains("%"));
		return listener.events;
	}

	@Test
	public void theFileArrivesWithProgressACancelIsReportedAndA304TakesTheCachedCopy() throws Exception {
		byte[] png;
		try (InputStream in = LocalServer.class.getResourceAsStream("placeholder.png")) {
			png = in.readAllBytes();
		}
		File target = new File(host.app.getFilesDir(), "downloads/icon.png");
		List<String> events = download(ICON, target, false);
		assertEquals("100% of " + png.length, events.get(0));
		assertEquals("finish", events.get(events.size() - 1));
		assertArrayEquals(png, Files.readAllBytes(target.toPath()));
		// The download is expected to go through a target.tmp file that is gone once it finishes.
		assertFalse(new File(target.getPath() + ".tmp").exists());

		// cancelled as it starts: reported, no progress, the file as it was
		assertEquals("[cancel]", download(ICON, target, true).toString());
		assertArrayEquals(png, Files.readAllBytes(target.toPath()));

		// the cache holds a copy with the server's ETag: the server answers 304 and the copy is taken
		// (not the .tmp the cancelled run left)
		File copy = new File(host.app.getCacheDir(), "icon.copy");
		Files.write(copy.toPath(), "cached copy".getBytes(StandardCharsets.UTF_8));
		CacheManager.getInstance(host.app).putEntry(new CacheEntry(ICON, null, "\"placeholder\"", copy.getPath()));
		download(ICON, target, true); // a cancelled copy leaves the file as it was
		assertArrayEquals(png, Files.readAllBytes(target.toPath()));
		events = download(ICON, target, false);
		assertEquals("finish", events.get(events.size() - 1));
		// The target now holds "cached copy" instead of the earlier PNG, so the 304 path copied
		// the cache file over it.
		assertEquals("cached copy", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void aSecondTaskForAPathInProgressCancelsItselfAndTheFirstRuns() throws Exception {
		File target = new File(host.app.getFilesDir(), "downloads/icon.png");
		// Downloads once first so the target already exists before the contended run.
		download(ICON, target, false);
		Listener second = new Listener();
		// One-element array so the anonymous listener, running on a pool thread, can hand its
		// result back to the test.
		boolean[] firstRunning = new boolean[1];
		Listener first = new Listener() {
			@Override
			public boolean onLoadFileExisting(Context context, DownloadRequest request) {
				// Inside the first task's callback, a second task for the same request starts, and
				// the loop polls every 20 ms for up to 10 s until the second has reported cancel.
				new DownloadTask(host.app, second).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
				try {
					for (int t = 0; t < 10000 && !second.events.contains("cancel"); t += 20) {
						Thread.sleep(20); // the test's thread delivers the second's cancel
					}
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
				// Read after the second task gave up: the path must still count as running,
				// showing that the second task's cancel did not stop the first.
				firstRunning[0] = DownloadTask.isRunning(request.getPath());
				return false;
			}
		};
		// Both tasks use THREAD_POOL_EXECUTOR because AsyncTask.execute uses a serial executor,
		// which would queue the second task behind the first while the first blocks in its
		// callback.
		new DownloadTask(host.app, first).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new DownloadRequest(ICON, "icon", target.getPath(), host.app, 0));
		host.waitFor(() -> first.events.contains("finish"));
		assertEquals("[cancel]", second.events.toString());
		assertTrue(firstRunning[0]);
	}

	@Test
	public void aMissingFileOrHostFails() throws Exception {
		File target = new File(host.app.getFilesDir(), "downloads/none.png");
		// A 404 from the server is reported with its status; an unreachable host gives code 0, and
		// neither run leaves a target file.
		assertEquals("[failed 404]", download("http://res.games.example/gamecenter/none.txt", target, false).toString());
		assertEquals("[failed 0]", download("http://nowhere.example/a.png", target, false).toString());
		assertFalse(target.exists());
	}
}
