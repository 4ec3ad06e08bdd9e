package net.ralradex.sharesdk.web.listener;

import net.ralradex.sharesdk.web.WebController;

/**
 * The host of a web page (activity, fragment or popup) as WebController and ShareJsBridge see it.
 */
public interface WebListener {

	/** The page's title arrived. */
	void onReceivedTitle(String title);

	/** The page shows or hides the host's close button. */
	void setCloseButtonVisible(boolean show);

	boolean isCloseButtonVisible();

	/** The page asks the host to close. */
	void close();

	WebController getWebController();
}
