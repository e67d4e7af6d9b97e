/*
 * Turns the activity's runningProcesses into ProcessInfo items off the UI thread, splits them into
 * systemApps and userApps, then sends message 0 to the handler.
 */
package com.torteren.guard.ui;

import com.torteren.guard.domain.ProcessInfo;
import com.torteren.guard.engine.ProcessListLoader;

class TaskManagerLoader extends Thread {

    final TaskManagerActivity activity;

    TaskManagerLoader(TaskManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.appEngine = new ProcessListLoader(activity);
        activity.taskList = activity.appEngine.getProcessItems(activity.runningProcesses);

        // Each process lands in exactly one of the two lists, chosen by isSystemApp.
        for (ProcessInfo process : activity.taskList) {
            if (process.isSystemApp())
                activity.systemApps.add(process);
            else
                activity.userApps.add(process);
        }
        activity.handler.sendEmptyMessage(0);
    }
}
