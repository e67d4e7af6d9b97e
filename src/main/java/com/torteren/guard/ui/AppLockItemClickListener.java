/*
 * Toggles the lock state of a tapped app: it asks lockDao about the package, then deletes or
 * inserts it through the AppLockProvider content URIs, keeps lockedApps in step and flips the
 * row's checkbox to match.
 */
package com.torteren.guard.ui;

import android.content.ContentValues;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.torteren.guard.R;
import com.torteren.guard.domain.AppInfo;

class AppLockItemClickListener implements AdapterView.OnItemClickListener {

    final AppLockActivity activity;

    AppLockItemClickListener(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppInfo info = (AppInfo) activity.appListView.getItemAtPosition(position);
        CheckBox appChecked = (CheckBox) view.findViewById(R.id.cb_app_lock_checked);
        String pkgName = info.getPackageName();
        // The stored state, not the checkbox, decides which way the toggle goes.
        if (activity.lockDao.isLocked(pkgName)) {
            // 若在数据库中，通过AppLockProvider移除数据
            activity.getContentResolver().delete(
                    Uri.parse("content://com.torteren.guard.AppLockProvider/delete"), null,
                    new String[] { pkgName });
            // lockedApps is changed as well because the adapter reads it, not the database, when
            // it redraws rows.
            activity.lockedApps.remove(pkgName);
            appChecked.setChecked(false);
        } else {
            // 若不在数据库中，通过AppLockProvider存储
            activity.lockedApps.add(pkgName);
            ContentValues values = new ContentValues();
            values.put("packname", pkgName);
            activity.getContentResolver().insert(
                    Uri.parse("content://com.torteren.guard.AppLockProvider/insert"), values);
            appChecked.setChecked(true);
        }
    }
}
