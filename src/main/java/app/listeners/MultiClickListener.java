/*
 * Routes clicks from several screens through one listener, picking behaviour by the action code
 * given at construction. Code 0 opens a time picker for the magrib time when that switch is on.
 * Codes 1, 2 and 5 go back from their activity, and 3 opens SalatSetting for a result. Code 4 adds
 * one minute to the fajar offset and saves it, and any other code starts Manzil2Activity from
 * MoreFragment. target must be of the type its code expects, or the cast throws
 * ClassCastException.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;
import com.cyberix.rahihijaziurducalender.activities.Manzil2Activity;
import com.cyberix.rahihijaziurducalender.activities.PostActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatSetting;
import com.cyberix.rahihijaziurducalender.activities.Surah26ActivityList;
import com.cyberix.rahihijaziurducalender.fragment.MoreFragment;

import java.util.Calendar;

import app.database.AppDatabase2;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value outside 0 to 5, negative ones included, takes the
     * default branch.
     */
    public final int action;
    /**
     * The screen object the chosen branch casts and acts on.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                final AzaanSchedulerActivity activity = (AzaanSchedulerActivity) target;
                int defaultIndex = AzaanSchedulerActivity.DEFAULT_INDEX;
                CompoundButton magribSwitch = activity.magribSwitch;
                // With the magrib switch off the click does nothing.
                if (magribSwitch.isChecked()) {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the picker opens at
                    // the current time.
                    int hour = calendar.get(11);
                    int minute = calendar.get(12);
                    // The last argument false requests a 12-hour picker; the picked time is handed
                    // to MagribTimeListener together with the activity.
                    new TimePickerDialog(activity, R.style.SpinnerTimePickerDialog, new MagribTimeListener(activity), hour, minute, false).show();
                }
                return;
            }
            case 1: {
                final Manzil2Activity activity = (Manzil2Activity) target;
                int defaultValue = Manzil2Activity.DEFAULT_VALUE;
                activity.onBackPressed();
                return;
            }
            case 2: {
                final PostActivity activity = (PostActivity) target;
                final int defaultValue2 = PostActivity.DEFAULT_VALUE;
                activity.onBackPressed();
                return;
            }
            case 3: {
                final SalatActivity activity = (SalatActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Request code 3 comes back with the settings screen's result to SalatActivity.
                activity.startActivityForResult(new Intent(activity, SalatSetting.class), 3);
                return;
            }
            case 4: {
                final SalatSetting activity = (SalatSetting) target;
                final int i = SalatSetting.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    TextView fajarAddMinuteText = activity.fajarAddMinuteText;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(fajarAddMinuteText);
                    // The current text is the offset, so "2" becomes 3, which is saved under fajar
                    // and then shown. Non-numeric text throws NumberFormatException, and the catch
                    // prints it, leaving both the stored value and the text unchanged.
                    int parseInt = Integer.parseInt(fajarAddMinuteText.getText().toString()) + 1;
                    AppDatabase2.getInstance().saveSalatSetting("fajar", parseInt);
                    TextView fajarAddMinuteText2 = activity.fajarAddMinuteText;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(fajarAddMinuteText2);
                    fajarAddMinuteText2.setText(String.valueOf(parseInt));
                    return;
                } catch (Exception e) {
                    String message = e.getMessage();
                    System.out.print((Object) message);
                    return;
                }
            }
            case 5: {
                final Surah26ActivityList activity = (Surah26ActivityList) target;
                int defaultValue4 = Surah26ActivityList.defaultValue;
                activity.onBackPressed();
                return;
            }
            default: {
                final MoreFragment fragment = (MoreFragment) target;
                int initialPosition = MoreFragment.initialPosition;
                fragment.startActivity(new Intent(fragment.getContext(), Manzil2Activity.class));
                return;
            }
        }
    }

    public MultiClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }
}
