/*
 * Click handler for SettingActivity with two behaviours chosen by option. Option 0 sets
 * calculation method 9. Any other value stores the country "Pakistan" and marks
 * countryOptTwoButton checked.
 */
package app.listeners;

import android.view.View;

import com.cyberix.rahihijaziurducalender.activities.SettingActivity;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

public final class SettingCountryClickListener implements View.OnClickListener {
    /**
     * Only 0 is special; 1, -1 or any other value takes the default branch.
     */
    public final int option;
    public final SettingActivity settingActivity;

    @Override
    public final void onClick(View view) {
        int i = this.option;
        SettingActivity settingActivity = this.settingActivity;
        switch (i) {
            case 0:
                // reading the static field makes sure the class is initialized
                int defaultIndex = SettingActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
            {
                settingActivity.setCalculationMethod(9);
                break;
            }
            default:
                int MODE_ERROR_FETCHING_DESTINATION = SettingActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
            {
                settingActivity.setCountry("Pakistan");
                MaterialButton materialButton = settingActivity.countryOptTwoButton;
                Intrinsics.checkNotNull(materialButton);
                // The checked state is set after setCountry, so it changes only if that call
                // returns without throwing.
                materialButton.setChecked(true);
                break;
            }
        }
    }

    public SettingCountryClickListener(SettingActivity activity, int option) {
        this.option = option;
        this.settingActivity = activity;
    }

}
