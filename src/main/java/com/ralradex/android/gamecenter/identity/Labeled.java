/*
 * Gives any implementer one accessor that returns a title string.
 */
package com.ralradex.android.gamecenter.identity;

public interface Labeled {

    String getTitle();
}
