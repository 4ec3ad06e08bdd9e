package com.ralradex.android.gamecenter;

import com.ralradex.android.gamecenter.net.UrlConfig;

import java.io.IOException;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tests of the app as its host runs it, against the local server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	protected Host host;

	@BeforeClass
	public static void startServer() throws IOException {
		// before the application starts, so its own start-up requests reach the server
		LocalServer.start();
	}

	@Before
	public void setUpHost() {
		UrlConfig.devBaseUrl = LocalServer.DEV_BASE;
		host = new Host();
	}
}
