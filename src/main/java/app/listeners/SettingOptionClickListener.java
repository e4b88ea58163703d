/*
 * Applies a fixed calculation method on SettingActivity when tapped: kind 0 passes 13 to
 * setCalculationMethod, and any other kind passes 1. Like SettingClickListener2 and
 * MenuClickListener kind 4, the method number is fixed when the listener is constructed rather
 * than read from the clicked view.
 */
package app.listeners;

import android.view.View;

import com.cyberix.rahihijaziurducalender.activities.SettingActivity;

public final class SettingOptionClickListener
    implements View.OnClickListener {
    public final int kind;
    public final SettingActivity activity;

    public SettingOptionClickListener(SettingActivity settingActivity, int kind) {
        this.kind = kind;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                settingActivity.setCalculationMethod(13);
                return;
            }
            default: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                settingActivity.setCalculationMethod(1);
                return;
            }
        }
    }
}
