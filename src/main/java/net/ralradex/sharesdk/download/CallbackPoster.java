/*
 * Reads the loader's result where this task runs, then hands it to StringRequest.post inside a
 * CallbackNotifier.
 */
package net.ralradex.sharesdk.download;

class CallbackPoster implements Runnable {
	final StringRequest loader;

	CallbackPoster(StringRequest loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		String result = loader.getResult();
		StringRequest.post(new CallbackNotifier(this, result));
	}

}
