/*
 * Routes clicks by kind. Kind 0 opens an Asr time picker on AzaanSchedulerActivity when the Asr
 * switch is on. Kind 1 performs back on SalatSetting. The default branch starts AzkaarActivity
 * from MoreFragment.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;
import com.cyberix.rahihijaziurducalender.activities.AzkaarActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatSetting;
import com.cyberix.rahihijaziurducalender.fragment.MoreFragment;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class NavClickListener implements View.OnClickListener {
    /**
     * Decides the branch and therefore the type target is cast to; a mismatch throws
     * ClassCastException on click.
     */
    public final int kind;
    public final Object target;

    public NavClickListener(int i10, Object obj) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                AzaanSchedulerActivity this$0 = (AzaanSchedulerActivity) this.target;
                int i10 = AzaanSchedulerActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                CompoundButton asrSwitch = this$0.asrSwitch;
                Intrinsics.checkNotNull(asrSwitch);
                // With the Asr switch off the click does nothing.
                if (asrSwitch.isChecked()) {
                    Calendar instance = Calendar.getInstance();
                    // HOUR_OF_DAY and MINUTE seed the picker with the current time; false shows it
                    // in 12-hour format, and AsrTimeSetListener receives the chosen time.
                    int i11 = instance.get(11);
                    int i12 = instance.get(12);
                    AsrTimeSetListener asrTimeSetListener = new AsrTimeSetListener(this$0);
                    TimePickerDialog timePickerDialog = new TimePickerDialog(this$0, R.style.SpinnerTimePickerDialog, asrTimeSetListener, i11, i12, false);
                    timePickerDialog.show();
                    return;
                }
                return;
            case 1:
                SalatSetting this$02 = (SalatSetting) this.target;
                int i13 = SalatSetting.defaultValue;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.onBackPressed();
                return;
            // Every kind other than 0 and 1 lands here, so those targets must be a MoreFragment
            // attached to a context for the Intent.
            default:
                MoreFragment this$03 = (MoreFragment) this.target;
                int i14 = MoreFragment.initialPosition;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.startActivity(new Intent(this$03.getContext(), AzkaarActivity.class));
                return;
        }
    }
}
