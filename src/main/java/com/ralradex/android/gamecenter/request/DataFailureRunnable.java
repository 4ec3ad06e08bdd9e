/*
 * Runnable that captures a CallbackSet, a request task and a data object, and on run passes the
 * task and data to the set's notifyAfter.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;

class DataFailureRunnable
  implements Runnable
{
  final CallbackSet callback;
  private final Object data;
  private final RequestTask task;

  DataFailureRunnable(CallbackSet paramCallbackSet, RequestTask paramRequestTask, Object paramObject)
  {
    this.callback = paramCallbackSet;
    this.task = paramRequestTask;
    this.data = paramObject;
  }

  public void run()
  {
    this.callback.notifyAfter(this.task, this.data);
  }
}
