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
        // Text that is no decimal integer changes nothing and leaves the dialog open.
        try {
            ed.putInt("tvMonthTotal", Integer.valueOf(temp));
        } catch (NumberFormatException e) {
            return;
        }
        activity.monthTotalView.setText(temp + "MB");
        // commit writes synchronously on this thread.
        ed.commit();
        // The remaining figure is total minus reset, as the screen shows it on opening.
        activity.monthOffView.setText(activity.prefs.getInt("tvMonthTotal", 100)
                - activity.prefs.getInt("tvMonthReset", 100) + "MB");

        this.dialog.cancel();
    }
}
