/*
 * Runnable that passes its captured task to the captured CallbackSet's notifyBefore when run.
 */
package com.ralradex.android.gamecenter.request;

import com.ralradex.android.gamecenter.net.RequestTask;

class ResultRunnable
  implements Runnable
{
  final CallbackSet callback;
  private final RequestTask task;

  ResultRunnable(CallbackSet paramCallbackSet, RequestTask paramRequestTask)
  {
    this.callback = paramCallbackSet;
    this.task = paramRequestTask;
  }

  public void run()
  {
    this.callback.notifyBefore(this.task);
  }
}
