/*
 * Marks whether a CallbackTask delivers a parsed response or an error status.
 */
package com.ralradex.android.gamecenter.net;

enum CallbackState {
	GLCCallbackStateSuccess, GLCCallbackStateError
}
