/*
 * Reacts to the cleaning worker's signal by opening the finished screen and then finishing this
 * activity, so back does not return to the cleaning page.
 */
package com.torteren.guard.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SysClearFinishHandler extends Handler {

    final SysClearOneActivity activity;

    SysClearFinishHandler(SysClearOneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // 进入清理完成页面
        Intent intent = new Intent(activity, SysClearFinishActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
