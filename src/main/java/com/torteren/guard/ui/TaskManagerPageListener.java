/*
 * Swaps the bak_n and bak_r backgrounds between radio_button0 and radio_button1 when a page is
 * selected, so the selected page's button gets bak_n.
 */
package com.torteren.guard.ui;

import android.support.v4.view.ViewPager;

import com.torteren.guard.R;

/**
 * 更新标签按钮状态
 */
class TaskManagerPageListener implements ViewPager.OnPageChangeListener {

    final TaskManagerActivity activity;

    TaskManagerPageListener(TaskManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 gives radio_button0 bak_n and radio_button1 bak_r; page 1 reverses them. Any
        // other position leaves both buttons as they were, so a third page needs its own case.
        switch (position) {
            case 0:
                activity.findViewById(R.id.radio_button0).setBackgroundResource(R.drawable.bak_n);
                activity.findViewById(R.id.radio_button1).setBackgroundResource(R.drawable.bak_r);
                break;
            case 1:
                activity.findViewById(R.id.radio_button0).setBackgroundResource(R.drawable.bak_r);
                activity.findViewById(R.id.radio_button1).setBackgroundResource(R.drawable.bak_n);
                break;
            default:
                break;
        }
    }

    /**
     * Left empty; only onPageSelected reacts.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
