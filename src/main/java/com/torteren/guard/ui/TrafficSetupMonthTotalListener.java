package com.torteren.guard.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

class TrafficSetupMonthTotalListener implements View.OnClickListener {

    private final Dialog dialog;
    private final EditText input;
    final TrafficSetupActivity activity;

    TrafficSetupMonthTotalListener(TrafficSetupActivity activity, EditText editText, Dialog dialog) {
        this.activity = activity;
        input = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 存储新流量数据，保证设置状态的记忆功能
        SharedPreferences.Editor ed = activity.prefs.edit();

        String temp = input.getText().toString().trim();
        activity.monthTotalView.setText(temp + "MB");
        // The text must be a decimal integer; otherwise valueOf throws before commit and cancel
        // run.
        ed.putInt("tvMonthTotal", Integer.valueOf(temp));
        // commit writes synchronously on this thread.
        ed.commit();

        this.dialog.cancel();
    }
}
