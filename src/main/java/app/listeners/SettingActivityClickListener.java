/*
 * Click handler for two SettingActivity controls, chosen by action code. Code 0 stores India as
 * the country and marks the first country button checked. Any other code selects calculation
 * method 3. The activity is null-checked on each click, so a listener built with null throws only
 * when clicked.
 */
package app.listeners;

import android.view.View;

import com.cyberix.rahihijaziurducalender.activities.SettingActivity;
import com.google.android.material.button.MaterialButton;

public final class SettingActivityClickListener implements View.OnClickListener {
    /**
     * 0 picks the country branch; every other value runs the calculation-method branch.
     */
    public final int action;
    public final SettingActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final int action = this.action;
        final SettingActivity activity = this.activity;
        switch (action) {
            case 0:
                final int defaultIndex = SettingActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.setCountry("India");
                final MaterialButton countryOptOneButton = activity.countryOptOneButton;
                kotlin.jvm.internal.Intrinsics.checkNotNull(countryOptOneButton);
                // setCountry runs first, and the button is then checked so the screen shows the
                // stored choice.
                countryOptOneButton.setChecked(true);
                return;
            default:
                final int defaultIndex2 = SettingActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.setCalculationMethod(3);
                return;
        }
    }

    public SettingActivityClickListener(SettingActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }
}
