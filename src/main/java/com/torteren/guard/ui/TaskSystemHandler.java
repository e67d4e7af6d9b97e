/*
 * On the loader's signal, builds the system process list's adapter and then cancels the activity's
 * loadingDialog.
 */
package com.torteren.guard.ui;

import android.os.Handler;
import android.os.Message;

class TaskSystemHandler extends Handler {

    final TaskSystemActivity activity;

    TaskSystemHandler(TaskSystemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.initAdapter();
        activity.loadingDialog.cancel();
    }
}
