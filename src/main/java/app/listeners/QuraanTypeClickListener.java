/*
 * Stores "0" as the setting_quraan_type preference when tapped, with no other effect;
 * MenuClickListener's default branch stores "1" before opening the PDF para list.
 */
package app.listeners;

import android.view.View;

import app.core.AppPreferences;
import com.cyberix.rahihijaziurducalender.activities.SettingActivity;

public final class QuraanTypeClickListener
    implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int defaultIndex = SettingActivity.DEFAULT_INDEX;
        AppPreferences.getInstance().putString("setting_quraan_type", "0");
    }
}
