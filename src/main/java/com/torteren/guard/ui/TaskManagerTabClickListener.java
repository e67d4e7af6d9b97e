/*
 * Switches the activity's view pager to the page index fixed at construction, e.g. index 1 selects
 * the second page.
 */
package com.torteren.guard.ui;

import android.view.View;

class TaskManagerTabClickListener implements View.OnClickListener {
    private int position = 0;
    final TaskManagerActivity activity;

    public TaskManagerTabClickListener(TaskManagerActivity activity, int i) {
        this.activity = activity;
        position = i;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(position);
    }
}
