/*
 * Sets up the qibla screen in a fixed order. onCreate binds the views, takes the shared
 * preferences, works out and stores the qibla bearing, then creates the sensor and sets its
 * listener to CompassRotationListener. onResume and onPause then start and stop the sensor, so
 * readings arrive only while the screen is in front. The current azimuth and both images are
 * public fields for the listener to use.
 */
package com.cyberix.rahihijaziurducalender.compass;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyberix.rahihijaziurducalender.R;

import app.core.AppPreferences;
import app.format.LocaleHelper;
import fonts.FontHelper;
import prayertime.PrayerDatabase;

/**
 * Qibla compass: the dial turns with the orientation sensor and the needle points at the qibla
 * angle stored under "kiblat_derajat", worked out from the stored prayer-times location.
 */
public final class CompassActivity extends AppCompatActivity {
    public float currentAzimuth;
    public ImageView compassImage;
    public ImageView qiblaImage;
    public SharedPreferences preferences;
    public CompassSensor compassSensor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        TextView heading = findViewById(R.id.header_heading);
        heading.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.qibla));
        heading.setTypeface(FontHelper.getTypeface(this));
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        compassImage = findViewById(R.id.compass_image);
        qiblaImage = findViewById(R.id.qibla_image);
        preferences = AppPreferences.getInstance().prefs;
        // Runs before the sensor exists, so the angle is already stored when the first reading
        // reaches the listener.
        storeQiblaAngle();
        compassSensor = new CompassSensor(this);
        compassSensor.listener = new CompassRotationListener(this);
    }

    /** Bearing from the stored location to the Kaaba (21.4225 N, 39.8262 E), 0..360 from north. */
    private void storeQiblaAngle() {
        try {
            // Uses the initial great-circle bearing formula, atan2(sin dLng, cos lat * tan
            // kaabaLat - sin lat * cos dLng). A point due north on the same longitude, lat 30,
            // gives atan2(0, 0.866 * 0.392 - 0.5), which is atan2(0, -0.16), or 180: due south.
            double lat = Math.toRadians(Double.parseDouble(PrayerDatabase.getLatitude()));
            double lng = Double.parseDouble(PrayerDatabase.getLongitude());
            double kaabaLat = Math.toRadians(21.4225);
            double dLng = Math.toRadians(39.8262 - lng);
            double bearing = Math.toDegrees(Math.atan2(Math.sin(dLng),
                    Math.cos(lat) * Math.tan(kaabaLat) - Math.sin(lat) * Math.cos(dLng)));
            // atan2 returns -180..180, so a value such as -92.3 becomes 267.7; already positive
            // values pass through unchanged by the modulo.
            preferences.edit().putFloat("kiblat_derajat", (float) ((bearing + 360.0) % 360.0)).apply();
        } catch (Exception e) {
            // No stored location: the needle stays hidden.
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps the sensor off, and stops the
        // callbacks, while the screen is hidden.
        compassSensor.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        compassSensor.stop();
    }
}
