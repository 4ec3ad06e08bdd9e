package com.umeng.b;

/**
 * Stand-in for Umeng's update-check listener: receives the status of a check (1 = no update) and
 * the update info, if any.
 */
public interface e {

    void onUpdateReturned(int updateStatus, f updateInfo);
}
