/*
 * Opens the system app details settings screen for the long-pressed process, addressed by a
 * package URI built from its package name.
 */
package com.torteren.guard.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

import com.torteren.guard.domain.ProcessInfo;

/** 长按打开应用程序详细信息 */
class TaskSystemLongClickListener implements AdapterView.OnItemLongClickListener {

    final TaskSystemActivity activity;

    TaskSystemLongClickListener(TaskSystemActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ProcessInfo process = (ProcessInfo) activity.listView.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The details settings action takes a package scheme URI, e.g. package name
        // com.example.app becomes package:com.example.app.
        Uri uri = Uri.fromParts("package", process.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

}
