/*
 * Wraps one platform sensor. The constructor looks up the orientation sensor, start registers this
 * object for its events, and stop unregisters it. Each event's first value is passed to listener,
 * which callers set after construction.
 */
package com.cyberix.rahihijaziurducalender.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The compass screen's heading source: listens to the orientation sensor and hands each new
 * azimuth (degrees from north) to its OrientationListener.
 */
public final class CompassSensor implements SensorEventListener {

    /** Receives the device heading in degrees, 0 = north, clockwise. */
    public interface OrientationListener {
        void onOrientationChanged(float azimuth);
    }

    public final SensorManager sensorManager;
    public final Sensor orientationSensor;
    /**
     * Set after construction by the owner; events that arrive while it is null are dropped.
     */
    public OrientationListener listener;

    public CompassSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without this sensor, and start then does
        // nothing, so no headings ever arrive.
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void start() {
        if (orientationSensor != null) {
            // SENSOR_DELAY_GAME asks for fairly frequent updates, so the dial can turn smoothly.
            sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        // Safe to call without a prior start; removing a listener that was never registered has no
        // effect.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener != null && event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // values[0] of an orientation event is the azimuth in degrees, 0 to 360.
            listener.onOrientationChanged(event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
