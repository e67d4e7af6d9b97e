/*
 * Kills the background processes of every checked entry in systemList, sums their memory sizes
 * into a message, then shows a loading dialog and calls cleanTasks.
 */
package com.torteren.guard.ui;

import android.view.View;

import com.torteren.guard.domain.ProcessInfo;
import com.torteren.guard.util.DialogHelper;
import com.torteren.guard.util.SizeFormatter;

/** 结束选中的进程任务，即清理内存 */
class TaskSystemKillClickListener implements View.OnClickListener {

    final TaskSystemActivity activity;

    TaskSystemKillClickListener(TaskSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 遍历所有进程，找到被选中的任务
        int totalMemory = 0;
        int killedCount = 0;
        for (ProcessInfo pi : activity.systemList) {
            if (pi.isChecked()) {
                // Sizes are kept as a running total cast back to int, e.g. 1024 plus 2048 gives
                // 3072 before formatting.
                totalMemory = (int) (totalMemory + pi.getMemorySize());
                activity.activityManager.killBackgroundProcesses(pi.getPackageName());
                killedCount++;
            }
        }
        // 根据情况给出对应提示信息
        String content = SizeFormatter.format(totalMemory);
        DialogHelper.showMessage(activity.getApplicationContext(), "一共释放了" + content + "内存！");

        // The count of killed processes goes to the loading dialog, which is shown before
        // cleanTasks is called.
        activity.loadingDialog = DialogHelper.createLoadingDialog(activity, "清理进行时", killedCount);
        activity.loadingDialog.show();
        activity.cleanTasks();
    }
}
