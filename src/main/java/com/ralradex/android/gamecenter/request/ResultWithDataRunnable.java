/*
 * Runnable that captures a CallbackSet, a request task and a data object, and on run passes the
 * task and data to the set's notifyMain.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;

class ResultWithDataRunnable
  implements Runnable
{
  final CallbackSet callback;
  private final Object data;
  private final RequestTask task;

  ResultWithDataRunnable(CallbackSet paramCallbackSet, RequestTask paramRequestTask, Object paramObject)
  {
    this.callback = paramCallbackSet;
    this.task = paramRequestTask;
    this.data = paramObject;
  }

  public void run()
  {
    this.callback.notifyMain(this.task, this.data);
  }
}
