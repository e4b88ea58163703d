/*
 * Click handler for SettingActivity: option 0 sets calculation method 8, and any other value sets
 * language 3.
 */
package app.listeners;

import android.view.View;

import com.cyberix.rahihijaziurducalender.activities.SettingActivity;

public final class SettingPickerClickListener implements View.OnClickListener {
    /**
     * Only 0 is special; every other value, negatives included, sets the language.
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
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingActivity, "this$0");
            {
                // Uses 8 here, against 9 in SettingCountryClickListener and 7 in
                // SettingSelectionClickListener, so each listener passes its own method number.
                settingActivity.setCalculationMethod(8);
                break;
            }
            default:
                int MODE_ERROR_FETCHING_DESTINATION = SettingActivity.classInitMarker;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingActivity, "this$0");
            {
                settingActivity.setLanguage(3);
                break;
            }
        }
    }

    public SettingPickerClickListener(SettingActivity activity, int option) {
        this.option = option;
        this.settingActivity = activity;
    }

}
