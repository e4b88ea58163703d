/*
 * Routes a click to one of nine behaviours chosen by the action code given at construction, and
 * applies it to the target object. Each case casts the target to the type it expects. Most cases
 * go back from an activity or open another screen. One case opens a time picker, one steps the
 * fajar minute offset down and saves it, and one moves the calendar's pager back a page.
 */
package app.schedule;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.applandeo.materialcalendarview.CalendarView;
import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.ArticleActivity;
import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;
import com.cyberix.rahihijaziurducalender.activities.AzkaarDetailActivity;
import com.cyberix.rahihijaziurducalender.activities.Quraan16LineParaDetail;
import com.cyberix.rahihijaziurducalender.activities.SalatActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatDetailActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatSetting;
import com.cyberix.rahihijaziurducalender.activities.TafseerBookMarkActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahListActivity;
import com.cyberix.rahihijaziurducalender.activities.VideoTutorialActivity;
import com.cyberix.rahihijaziurducalender.fragment.MoreFragment;

import java.util.Calendar;

import app.database.AppDatabase2;

import app.listeners.TahajjudTimeSetListener;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    /**
     * Together with target, this picks the branch in onClick; a target whose type does not match
     * its action's cast throws ClassCastException on click.
     */
    public final int action;
    public final Object target;

    public BackClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                CalendarView calendarView = (CalendarView) obj;
                // Sets the current item to one less than the present one.
                calendarView.w.setCurrentItem(calendarView.w.getCurrentItem() - 1);
                return;
            case 1:
                ArticleActivity articleActivity = (ArticleActivity) obj;
                // Throws if the target is null, so onBackPressed is never reached with a null
                // activity.
                Intrinsics.checkNotNullParameter(articleActivity, "this$0");
                articleActivity.onBackPressed();
                return;
            case 2:
                AzaanSchedulerActivity azaanSchedulerActivity = (AzaanSchedulerActivity) obj;
                int schedulerDefaultIndex = AzaanSchedulerActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(azaanSchedulerActivity, "this$0");
                CompoundButton switchButton = azaanSchedulerActivity.tahajjudSwitch;
                Intrinsics.checkNotNull(switchButton);
                // The picker opens only while the switch is on; a click with the switch off does
                // nothing.
                if (switchButton.isChecked()) {
                    Calendar instance = Calendar.getInstance();
                    // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the picker starts
                    // at the current time in 12-hour mode, and TahajjudTimeSetListener receives
                    // the chosen time.
                    int hour = instance.get(11);
                    new TimePickerDialog(azaanSchedulerActivity, R.style.SpinnerTimePickerDialog, new TahajjudTimeSetListener(azaanSchedulerActivity), hour, instance.get(12), false).show();
                    return;
                }
                return;
            case 3:
                AzkaarDetailActivity azkaarDetailActivity = (AzkaarDetailActivity) obj;
                int azkaarDefault = AzkaarDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(azkaarDetailActivity, "this$0");
                azkaarDetailActivity.onBackPressed();
                return;
            case 4:
                Quraan16LineParaDetail quraan16LineParaDetail = (Quraan16LineParaDetail) obj;
                int paraDefaultIndex = Quraan16LineParaDetail.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(quraan16LineParaDetail, "this$0");
                quraan16LineParaDetail.onBackPressed();
                return;
            case 5:
                SalatActivity salatActivity = (SalatActivity) obj;
                Intrinsics.checkNotNullParameter(salatActivity, "this$0");
                salatActivity.startActivity(new Intent(salatActivity, SalatDetailActivity.class));
                return;
            case 6:
                SalatSetting salatSetting = (SalatSetting) obj;
                int settingDefault = SalatSetting.defaultValue;
                Intrinsics.checkNotNullParameter(salatSetting, "this$0");
                try {
                    TextView textView = salatSetting.fajarAddMinuteText;
                    Intrinsics.checkNotNull(textView);
                    // The offset is decreased with no lower bound, so "0" becomes -1. The value is
                    // saved under "fajar" before the label changes, so a failed save leaves the
                    // old text. Non-numeric text throws, is caught, and saves nothing.
                    int value = Integer.parseInt(textView.getText().toString()) - 1;
                    AppDatabase2.getInstance().saveSalatSetting("fajar", value);
                    TextView updatedTextView = salatSetting.fajarAddMinuteText;
                    Intrinsics.checkNotNull(updatedTextView);
                    updatedTextView.setText(String.valueOf(value));
                    return;
                } catch (Exception e) {
                    System.out.print(e.getMessage());
                    return;
                }
            case 7:
                TafseerSurahListActivity tafseerSurahListActivity = (TafseerSurahListActivity) obj;
                int surahListDefault = TafseerSurahListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(tafseerSurahListActivity, "this$0");
                tafseerSurahListActivity.startActivity(new Intent(tafseerSurahListActivity, TafseerBookMarkActivity.class));
                return;
            // Every action other than 0–7 lands here and casts the target to MoreFragment.
            default:
                MoreFragment moreFragment = (MoreFragment) obj;
                int morePosition = MoreFragment.initialPosition;
                Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                // The fragment's host activity is the Intent's context.
                moreFragment.startActivity(new Intent(moreFragment.getActivity(), VideoTutorialActivity.class));
                return;
        }
    }
}
