/*
 * Checks that a popup web page added as an application overlay window appears once even when shown
 * twice, loads the given URL, and leaves no window behind after its close button is tapped.
 */
package net.ralradex.sharesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import com.ralradex.android.gamecenter.ServerTest;

import org.junit.Test;

public class PopupViewTest extends ServerTest {
	static final String URL = "http://api.appstore.example/sharesdk/webview/5stars.do?pkg=com.ralradex.android.gamecenter&shellpkg=com.ralradex.android.gamecenter";

	@Test
	public void showsThePageOverOtherWindowsAndItsCloseButtonRemovesIt() throws Exception {
		PopupView popup = new PopupView(host.app, URL);
		popup.showPopup();
		popup.showPopup(); // shown twice: still one window
		// Idling the main looper runs whatever the main thread has queued, so the window count
		// read next reflects both showPopup calls.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, host.windows().size());
		assertNotNull(popup.container.getParent());
		assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) popup.container.getLayoutParams()).type);
		assertEquals(URL, shadowOf(popup.getWebController().getWebView()).getLastLoadedUrl());
		host.tap(popup.closeButton);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(popup.container.getParent());
		assertEquals(0, host.windows().size());
	}
}
