/*
 * Handler for the start button on the last guide page. It opens MainActivity and finishes the
 * guide, so back from the main screen does not return to the guide.
 */
package com.ralradex.android.gamecenter.activitys;

import android.content.Intent;
import android.view.View;

class GuideStartListener implements View.OnClickListener {

   final GuidePagerAdapter adapter;
   
   GuideStartListener(GuidePagerAdapter adapter) {
      this.adapter = adapter;
   }
   
   @Override
   public void onClick(View view) {
      
      Intent openMainActivity= new Intent(adapter.activity.getApplicationContext(), MainActivity.class);
      openMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
      adapter.activity.startActivity(openMainActivity);
      adapter.activity.finish();
   }
}
