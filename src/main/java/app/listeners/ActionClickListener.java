/*
 * Runs one of seven click actions, chosen by an integer fixed at construction, on a screen object
 * passed as a plain Object. Case 0 opens a fajr time picker when its switch is on. Case 4 lowers
 * the stored asr minute offset by one and shows the new value. Case 6 opens KidsNameActivity from
 * MoreFragment, and the other cases close their screen. Each case casts target itself, so a
 * mismatched pair fails with ClassCastException only when clicked, and negative ids fall to the
 * empty default like ids above 6.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;
import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.cyberix.rahihijaziurducalender.activities.DuaDetailActivity;
import com.cyberix.rahihijaziurducalender.activities.KidsNameActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatSetting;
import com.cyberix.rahihijaziurducalender.activities.ZakatCalculator;
import com.cyberix.rahihijaziurducalender.fragment.MoreFragment;

import java.util.Calendar;

/**
 * Shared click handler keyed by actionId. target must be the type that case casts to. Ids 1, 2, 3
 * and 5 close their screens; any id above 6 does nothing.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so a given instance always performs the same action.
     */
    public final int actionId;
    /**
     * Typed Object so one class can serve every screen; the cast happens inside each case at click
     * time.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        Object target = this.target;
        switch (i) {
            case 0:
                // reading the static field makes sure the class is initialized
                int defaultIndex = AzaanSchedulerActivity.classInitMarker;
                AzaanSchedulerActivity azaanSchedulerActivity = (AzaanSchedulerActivity) target;
            {
                CompoundButton fajarSwitch = azaanSchedulerActivity.fajarSwitch;
                // With the fajr switch off the click does nothing: no picker opens and no time is
                // saved.
                if (fajarSwitch.isChecked()) {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the picker opens at
                    // the current time.
                    int hour = calendar.get(11);
                    int minute = calendar.get(12);
                    // The final false selects 12-hour display, so 14:05 shows as 2:05 PM. The
                    // chosen time goes to FajrTimeSetListener bound to this activity; the dialog
                    // itself stores nothing.
                    new TimePickerDialog(azaanSchedulerActivity, R.style.SpinnerTimePickerDialog, new FajrTimeSetListener(azaanSchedulerActivity), hour, minute, false).show();
                }
                break;
            }
            case 1:
                int defaultValue = DuaActivity.classInitMarker;
                DuaActivity duaActivity = (DuaActivity) target;
            {
                duaActivity.onBackPressed();
                break;
            }
            case 2:
                int defaultValue2 = DuaDetailActivity.classInitMarker;
                DuaDetailActivity duaDetailActivity = (DuaDetailActivity) target;
            {
                duaDetailActivity.onBackPressed();
                break;
            }
            case 3:
                SalatActivity salatActivity = (SalatActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(salatActivity, "this$0");
            {
                salatActivity.onBackPressed();
                break;
            }
            case 4:
                SalatSetting salatSetting = (SalatSetting) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(salatSetting, "this$0");
                try {
                    TextView textView = salatSetting.asrAddMinuteText;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(textView);

                    // Non-numeric text throws NumberFormatException, which is caught below, so
                    // nothing is saved and the text stays as it was.
                    int value = Integer.parseInt((String) textView.getText().toString());
                    // There is no lower bound: "3" becomes 2, and "0" becomes -1, which is saved
                    // and shown as is.
                    value = value - 1;

                    // The value is saved before the text changes, so if saving throws the screen
                    // keeps showing the old value.
                    app.database.AppDatabase2.getInstance().saveSalatSetting("asr", value);
                    textView = salatSetting.asrAddMinuteText;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(textView);
                    textView.setText(String.valueOf(value));
                } catch (Exception ex) {
                    // Errors go only to standard output; the user sees no message.
                    System.out.print(ex.getMessage());
                }
                break;
            case 5:
                int defaultState = ZakatCalculator.classInitMarker;
                ZakatCalculator zakatCalculator = (ZakatCalculator) target;
            {
                zakatCalculator.onBackPressed();
                break;
            }
            case 6:
                MoreFragment moreFragment = (MoreFragment) target;
                int initialPosition = MoreFragment.classInitMarker;
                // Opens KidsNameActivity through the fragment, using the fragment's context as the
                // Intent's source.
                moreFragment.startActivity(new Intent(moreFragment.getContext(), KidsNameActivity.class));
                break;
            default:
                break;
        }
    }

    public ActionClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

}
