/*
 * Click handler for SettingActivity: action code 0 sets calculation method 5, and any other code
 * sets language 0. SettingMenuClickListenerB makes the same two calls with 6 and 1.
 */
package app.listeners;

import android.view.View;

import com.cyberix.rahihijaziurducalender.activities.SettingActivity;

public final class SettingMenuClickListenerA implements View.OnClickListener {
    /**
     * 0 picks the calculation-method branch; every other value, negative included, sets the
     * language.
     */
    public final int action;
    public final SettingActivity activity;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SettingActivity activity = this.activity;
        switch (action) {
            case 0:
                final int defaultIndex = SettingActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.setCalculationMethod(5);
                return;
            default:
                final int defaultIndex2 = SettingActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.setLanguage(0);
                return;
        }
    }

    public SettingMenuClickListenerA(SettingActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }
}
