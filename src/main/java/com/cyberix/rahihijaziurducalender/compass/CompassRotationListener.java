package com.cyberix.rahihijaziurducalender.compass;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * Turns the compass dial and the qibla needle each time a new heading arrives, animating from the
 * previous heading to the new one.
 */
public final class CompassRotationListener implements CompassSensor.OrientationListener {
    public final CompassActivity activity;

    public CompassRotationListener(CompassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOrientationChanged(float azimuth) {
        float targetDegree = -azimuth;
        // Turn the dial against the heading, starting from the last heading
        Animation compassAnimation = new RotateAnimation(-activity.currentAzimuth, targetDegree,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // The heading is saved before the qibla animation is built, so the needle starts from the
        // new heading. For example, with the heading going from 10 to 30 and a stored qibla of
        // 100, the needle is set at 70 (qibla minus heading) without a turn.
        activity.currentAzimuth = azimuth;
        // Fill-after keeps the final angle once the 500 ms run ends. Without it, the image snaps
        // back to its unrotated position.
        compassAnimation.setDuration(500L);
        compassAnimation.setRepeatCount(0);
        compassAnimation.setFillAfter(true);
        activity.compassImage.startAnimation(compassAnimation);
        // If no qibla direction has been saved, this reads 0, and the check below then hides the
        // needle.
        float qiblaDegree = Float.valueOf(activity.preferences.getFloat("kiblat_derajat", 0.0F));
        Animation qiblaAnimation = new RotateAnimation(-activity.currentAzimuth + qiblaDegree, targetDegree + qiblaDegree,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        activity.currentAzimuth = azimuth;
        qiblaAnimation.setDuration(500L);
        qiblaAnimation.setRepeatCount(0);
        qiblaAnimation.setFillAfter(true);
        activity.qiblaImage.startAnimation(qiblaAnimation);
        // The qibla needle is only shown once a qibla direction has been stored
        if (qiblaDegree > 0.0F) {
            activity.qiblaImage.setVisibility(View.VISIBLE);
        } else {
            activity.qiblaImage.setVisibility(View.INVISIBLE);
            activity.qiblaImage.setVisibility(View.GONE);
        }
    }
}
