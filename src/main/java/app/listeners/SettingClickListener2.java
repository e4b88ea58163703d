/*
 * Applies one fixed prayer-time setting on SettingActivity when tapped. Kind 0 selects calculation
 * method 12. Any other kind selects Asr method 1 and checks salatTimeOptTwoButton.
 */
package app.listeners;

import android.view.View;

import com.cyberix.rahihijaziurducalender.activities.SettingActivity;

public final class SettingClickListener2
    implements View.OnClickListener {
    public final int kind;
    public final SettingActivity activity;

    public SettingClickListener2(SettingActivity settingActivity, int kind) {
        this.kind = kind;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                settingActivity.setCalculationMethod(12);
                return;
            }
            default: {
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                settingActivity.setAsrMethod(1);
                // The button is checked after setAsrMethod, so the visible option follows the
                // method that was just set.
                settingActivity.salatTimeOptTwoButton.setChecked(true);
                return;
            }
        }
    }
}
