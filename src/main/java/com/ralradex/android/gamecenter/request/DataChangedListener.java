/*
 * Callback contract that takes a request task and a data object.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;

public abstract interface DataChangedListener
{
  public abstract void run(RequestTask task, Object data);
}
