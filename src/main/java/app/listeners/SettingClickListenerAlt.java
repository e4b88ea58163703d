/*
 * Handles clicks on two settings controls: type 0 sets calculation method 10, and any other type
 * sets the country to "Other Country" and checks the third country option button.
 */
package app.listeners;

import android.view.View;

import com.cyberix.rahihijaziurducalender.activities.SettingActivity;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

public final class SettingClickListenerAlt implements View.OnClickListener {
    /**
     * 0 sets the calculation method. Any other value sets the country.
     */
    public final int type;
    public final SettingActivity activity;

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        switch (this.type) {
            default: {
                int n = SettingActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // The literal "Other Country" is passed exactly as written.
                settingActivity.setCountry("Other Country");
                MaterialButton button = settingActivity.countryOptThreeButton;
                Intrinsics.checkNotNull(button);
                // Checked after setCountry, so the third option appears selected even when this
                // listener is attached to another view.
                button.setChecked(true);
                break;
            }
            case 0: {
                int n = SettingActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // This path checks no button itself.
                settingActivity.setCalculationMethod(10);
            }
        }
    }

    public SettingClickListenerAlt(SettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
