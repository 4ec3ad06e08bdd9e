/*
 * Callback contract that receives a request task as its only argument.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;

public abstract interface ResultCallback
{
  public abstract void onResult(RequestTask task);
}
