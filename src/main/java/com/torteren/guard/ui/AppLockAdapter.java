/*
 * Supplies app-lock rows from the activity's allApps and checks each row's box when its package
 * name is in lockedApps. Count and items come straight from allApps, so the list must be loaded
 * before this adapter is set.
 */
package com.torteren.guard.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.guard.R;
import com.torteren.guard.domain.AppInfo;

class AppLockAdapter extends BaseAdapter {

    final AppLockActivity activity;

    AppLockAdapter(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.allApps.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.allApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 如果没有缓存layout，则创建
        if (convertView == null) {
            convertView = View.inflate(activity.getApplicationContext(),
                    R.layout.advanced_applock_list, null);
        }
        // Rows are recycled, so every view below is rewritten for this position; the checkbox is
        // set both ways so a reused row does not keep an earlier row's check.
        AppInfo app = activity.allApps.get(position);
        ImageView appImage = (ImageView) convertView.findViewById(R.id.iv_app_lock_img);
        TextView appName = (TextView) convertView.findViewById(R.id.tv_app_lock_name);
        TextView pkgName = (TextView) convertView.findViewById(R.id.tv_app_lock_pkgname);
        CheckBox appChecked = (CheckBox) convertView.findViewById(R.id.cb_app_lock_checked);

        pkgName.setText(app.getPackageName());

        // Membership in lockedApps decides the check, e.g. a package added by an item click shows
        // checked the next time its row is drawn.
        if (activity.lockedApps.contains(app.getPackageName()))
            appChecked.setChecked(true);
        else
            appChecked.setChecked(false);

        // 设置数据
        appImage.setImageDrawable(app.getIcon());
        appName.setText(app.getName());

        return convertView;
    }
}
