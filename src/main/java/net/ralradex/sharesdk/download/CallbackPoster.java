package net.ralradex.sharesdk.download;

class CallbackPoster implements Runnable {
	final DownloadRequest2 loader;

	CallbackPoster(DownloadRequest2 loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// The result is read on the thread running this poster; only delivery is handed to post.
		String result = loader.getResult();
		DownloadRequest2.post(new CallbackNotifier(this, result));
	}

}
