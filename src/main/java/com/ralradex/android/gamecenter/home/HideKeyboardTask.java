/*
 * Runnable that calls MainMenuFragment.hideKeyboard; the menu posts it 100 ms after creating its
 * view.
 */
package com.ralradex.android.gamecenter.home;

class HideKeyboardTask implements Runnable {
    final MainMenuFragment outer;
    HideKeyboardTask(MainMenuFragment outer) {
        this.outer = outer;
    }
    @Override
    public void run() {
        outer.hideKeyboard();
    }
}
