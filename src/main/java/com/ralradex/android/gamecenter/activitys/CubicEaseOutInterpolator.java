/*
 * Cubic ease-out curve f(x) = (x-1)^3 + 1, so f(0)=0, f(0.5)=0.875 and f(1)=1.
 */
package com.ralradex.android.gamecenter.activitys;

import android.view.animation.Interpolator;

class CubicEaseOutInterpolator implements Interpolator {

   @Override
   public float getInterpolation(float x) {
      return (x = x-1)*x*x + 1.0f;
   }

}
