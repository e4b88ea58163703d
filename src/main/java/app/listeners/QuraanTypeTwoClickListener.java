/*
 * Click handler that stores "2" under setting_quraan_type in AppPreferences and touches no view;
 * QuraanTypeOneClickListener writes "1" to the same key.
 */
package app.listeners;

import android.view.View;

import com.cyberix.rahihijaziurducalender.activities.SettingActivity;

import app.core.AppPreferences;

public final class QuraanTypeTwoClickListener implements View.OnClickListener {
    public QuraanTypeTwoClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final int defaultIndex = SettingActivity.DEFAULT_INDEX;
        AppPreferences.getInstance().putString("setting_quraan_type", "2");
    }
}
