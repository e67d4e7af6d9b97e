/*
 * On the loader's signal, dismisses the loading dialog first and then builds the user process
 * list's adapter.
 */
package com.torteren.guard.ui;

import android.os.Handler;
import android.os.Message;

class TaskUserHandler extends Handler {

    final TaskUserActivity activity;

    TaskUserHandler(TaskUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.loadingDialog.dismiss();
        activity.initAdapter();
    }
}
