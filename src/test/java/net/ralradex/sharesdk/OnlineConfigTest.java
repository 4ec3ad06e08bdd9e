/*
 * Checks the online config. The fetch sent at app start is stored and sets a market's priority.
 * ConfigCallback stores a result given either as a JSON string or as an object. The @Before waits
 * for the start fetch, so both tests begin with it stored. ChannelIdReader.getConfigInt reads a
 * key with or without the channel suffix and falls back to a default.
 */
package net.ralradex.sharesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralradex.android.gamecenter.ServerTest;

import java.io.IOException;

import localserver.LocalServer;

import net.ralradex.sharesdk.util.ChannelIdReader;
import net.ralradex.sharesdk.util.MarketLauncher;

import org.junit.Before;
import org.junit.Test;

public class OnlineConfigTest extends ServerTest {

	/** GCApplication.onCreate asked for the config before the test: wait till its answer is stored. */
	@Before
	public void waitForTheStartFetch() throws Exception {
		host.waitFor(() -> OnlineConfig.loadLocalConfig(host.app, "_official") != null);
	}

	@Test
	public void configFetchedAtStartIsStoredAndRanksTheMarkets() throws Exception {
		// The first recorded request must be the config fetch for this package, version code 1 and
		// name 1.0.
		assertTrue(LocalServer.requests().toString(), LocalServer.requests().get(0)
				.startsWith("GET /sharesdk/appinfo/getconfig.do?pkg=com.ralradex.android.gamecenter&code=1&name=1.0&psw="));
		assertEquals("5", OnlineConfig.loadLocalConfig(host.app, "_official"));
		// the value for this build's channel (TD_CHANNEL_ID "official") overrides the table's 1
		assertEquals(5, MarketLauncher.getMarketPriority(host.app, "com.android.vending"));
	}

	@Test
	public void resultIsReadAsObjectOrStringAndAFailureKeepsTheStoredConfig() throws Exception {
		ConfigCallback callback = new ConfigCallback(host.app);
		// Here result is a string holding JSON, which has to be parsed a second time to give k =
		// "7".
		callback.onSuccess("{\"result\":\"{\\\"k\\\":\\\"7\\\"}\"}");
		assertEquals("7", OnlineConfig.loadLocalConfig(host.app, "k"));
		assertEquals(7, ChannelIdReader.getConfigInt(host.app, "k", 0, true));
		callback.onSuccess("{\"result\":{\"k\":\"8\",\"k_official\":\"9\"}}");
		// With true the channel key k_official is read, giving 9; with false the plain k is read,
		// giving 8.
		assertEquals(9, ChannelIdReader.getConfigInt(host.app, "k", 0, true));
		assertEquals(8, ChannelIdReader.getConfigInt(host.app, "k", 0, false));
		assertNull(OnlineConfig.loadLocalConfig(host.app, "missing"));
		callback.onFailure(new IOException("no network"), null);
		// A failed fetch leaves the stored config as it was, so k is still "8".
		assertEquals("8", OnlineConfig.loadLocalConfig(host.app, "k"));
		callback.onSuccess("<html>not json</html>");
		// A body that is not JSON drops the stored config: k reads as missing and getConfigInt
		// falls back to its default 3.
		assertNull(OnlineConfig.loadLocalConfig(host.app, "k"));
		assertEquals(3, ChannelIdReader.getConfigInt(host.app, "k", 3, true));
	}
}
