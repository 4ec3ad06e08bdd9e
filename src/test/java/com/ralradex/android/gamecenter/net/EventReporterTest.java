/*
 * Checks what the app reports to the test server. The first test starts from the splash screen
 * with the first launch marked done. It expects one report request naming the app's own package,
 * an hourly repeating alarm that sends another, analytics events for a search tap and a game tap,
 * and one effect request each for a launch and a shell dismiss. The second test changes
 * sendReportType and expects only the launches and dismissals it allows. sent filters the server's
 * recorded requests by their start.
 */
package com.ralradex.android.gamecenter.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.ralradex.android.gamecenter.ServerTest;
import com.ralradex.android.gamecenter.activitys.GameDetailBrowser;
import com.ralradex.android.gamecenter.activitys.SplashActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import net.ralradex.sharesdk.ServiceLauncher;
import net.ralradex.sharesdk.util.AppPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class EventReporterTest extends ServerTest {
	/**
	 * Request-line prefixes; the uid and tag values follow them.
	 */
	private static final String REPORT = "GET /sharesdk/commonapi/getreportaction.do?uid=";
	private static final String EFFECT = "GET /gamecenter/commonapi/sendeffect.do?tag=";

	@Test
	public void tapsAreCountedEffectsSentAndTheReportServiceRunsHourly() throws Exception {
		LocalServer.clear();
		AppPrefs.markFirstLaunchDone(host.app);
		host.start(new Intent(host.app, SplashActivity.class));
		host.settle(3500);
		String me = host.app.getPackageName();
		// With the first launch marked done, the splash is expected to send exactly one report
		// request within 3500 ms.
		assertEquals(1, sent(REPORT).size());
		// The & on both sides makes gamePkg match as a whole parameter, not as the prefix of a
		// longer value.
		assertTrue(sent(REPORT).get(0).contains("&gamePkg=" + me + "&"));

		ShadowAlarmManager alarms = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
		assertEquals(AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
		// Firing the alarm by hand must send a second report, so the count goes from 1 to 2.
		alarms.fireAlarm(alarm);
		host.settle(500);
		assertEquals(2, sent(REPORT).size());

		// Events are cleared so that index 0 and index 1 are the search tap and the game tap, in
		// that order.
		MobclickAgent.events.clear();
		host.tap(host.find("#search_button"));
		host.tap(host.find("Tower Defence Hero"));
		host.settle(500);
		assertEquals(GameDetailBrowser.class, host.top().get().getClass());
		assertEquals("HomeSearchClick:showMenu", MobclickAgent.events.get(0));
		assertTrue(MobclickAgent.events.toString(), MobclickAgent.events.get(1).startsWith("GameListItem_Click:"));

		EventReporter.reportLaunch(me);
		ServiceLauncher.notifyShellDismiss(host.app);
		// Everything from psw= onward is dropped before comparing, so only tag, data and from must
		// match exactly, each naming the app's own package.
		assertEquals(EFFECT + "shell_launch&data=" + me + "&from=" + me + "&psw=", sent(EFFECT).get(0).replaceAll("psw=.*", "psw="));
		assertEquals(EFFECT + "shell_dismiss&data=" + me + "&from=" + me + "&psw=", sent(EFFECT).get(1).replaceAll("psw=.*", "psw="));
	}

	@Test
	public void theReportTypeDecidesWhoseLaunchesAreSent() throws Exception {
		String me = host.app.getPackageName();
		String game = "com.example.towerhero"; // not an installed game
		LocalServer.clear();
		// Traced: this launch of game with no sendReportType, and the next under 0, send nothing;
		// the app's own launch is sent; the dismiss of game under 2 is sent. That gives two
		// requests, launch of me and then dismiss of game.
		EventReporter.reportLaunch(game);
		MobclickAgent.configParams.put("sendReportType", "0");
		EventReporter.reportLaunch(game);
		EventReporter.reportLaunch(me); // the app's own launches always go
		MobclickAgent.configParams.put("sendReportType", "2");
		EventReporter.reportDismiss(game);
		// The static config map is cleared so that this setting does not reach later tests.
		MobclickAgent.configParams.clear();
		List<String> sent = sent(EFFECT);
		assertEquals(sent.toString(), 2, sent.size());
		assertTrue(sent.get(0).startsWith(EFFECT + "shell_launch&data=" + me + "&"));
		assertTrue(sent.get(1).startsWith(EFFECT + "shell_dismiss&data=" + game + "&"));
	}

	/**
	 * Keeps requests in their recorded order, so index 0 is the earliest match.
	 */
	private static List<String> sent(String start) {
		List<String> found = new ArrayList<String>();
		for (String request : LocalServer.requests()) {
			if (request.startsWith(start)) {
				found.add(request);
			}
		}
		return found;
	}
}
