/*
 * Runs the memory clean off the UI thread, then sends message 0 so the activity's handler can move
 * on.
 */
package com.torteren.guard.ui;

import com.torteren.guard.util.MemoryCleaner;

class SysClearWorker extends Thread {

    final SysClearOneActivity activity;

    SysClearWorker(SysClearOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 清理内存
        MemoryCleaner.clean(activity);
        activity.handler.sendEmptyMessage(0);
    }
}
