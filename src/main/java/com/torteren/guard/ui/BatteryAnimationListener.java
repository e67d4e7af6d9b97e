/*
 * Waits for an animation to end and then has the battery activity show its time digits; the start
 * and repeat callbacks do nothing.
 */
package com.torteren.guard.ui;

import android.view.animation.Animation;

class BatteryAnimationListener implements Animation.AnimationListener {


    final BatteryActivity activity;

    BatteryAnimationListener(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }


    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        activity.showTimeDigits();
    }
}
