/*
 * Runs after the process loader signals, hiding the loading layout and then building the pager,
 * which relies on the system and user lists being filled.
 */
package com.torteren.guard.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 处理进程信息结果，初始化页面
 */
class TaskManagerHandler extends Handler {

    final TaskManagerActivity activity;

    TaskManagerHandler(final TaskManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.loadingLayout.setVisibility(View.INVISIBLE);
        activity.initPager();
    }
}
