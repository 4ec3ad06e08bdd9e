/*
 * An activity that only runs the default Activity creation and sets no content view.
 */
package com.ralradex.android.gamecenter.activitys;

import android.app.Activity;
import android.os.Bundle;

public class DebugActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
