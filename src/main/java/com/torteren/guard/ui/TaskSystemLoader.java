/*
 * Reads running processes off the UI thread, turns them into ProcessInfo items and keeps only
 * system apps in a new systemList before signalling the handler.
 */
package com.torteren.guard.ui;

import com.torteren.guard.domain.ProcessInfo;
import com.torteren.guard.engine.ProcessListLoader;

import java.util.ArrayList;

class TaskSystemLoader extends Thread {

    final TaskSystemActivity activity;

    TaskSystemLoader(TaskSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.taskList = activity.activityManager.getRunningAppProcesses();
        activity.engine = new ProcessListLoader(activity);
        activity.appList = activity.engine.getProcessItems(activity.taskList);

        // 获取系统常用软件列表
        activity.systemList = new ArrayList<ProcessInfo>();
        for (ProcessInfo process : activity.appList) {
            if (process.isSystemApp())
                activity.systemList.add(process);
        }
        
        // Sent after systemList is complete, so the handler sees the finished list.
        activity.handler.sendEmptyMessage(0);
    }
}
