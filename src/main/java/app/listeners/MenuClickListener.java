/*
 * Handles taps for several screens through one click listener class. The kind number given at
 * construction picks the branch, and the target is cast to the matching activity, dialog or
 * fragment. Branches go back, open another screen, change a stored setting or dismiss a dialog.
 * Each branch returns right after its action, so a tap performs exactly one action.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.core.AppPreferences;
import app.database.AppDatabase2;
import com.cyberix.rahihijaziurducalender.activities.HifazulAzamListActivity;
import com.cyberix.rahihijaziurducalender.activities.LocationSearchActivity;
import com.cyberix.rahihijaziurducalender.activities.NotificationActivity;
import com.cyberix.rahihijaziurducalender.activities.QuraanPDFParaList;
import com.cyberix.rahihijaziurducalender.activities.SalatActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatSetting;
import com.cyberix.rahihijaziurducalender.activities.SettingActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahListActivity;
import com.cyberix.rahihijaziurducalender.activities.ZakatCalculator;
import com.cyberix.rahihijaziurducalender.activities.ZakatQAActivity;
import com.cyberix.rahihijaziurducalender.fragment.MoreFragment;

public final class MenuClickListener
    implements View.OnClickListener {
    public final int kind;
    /**
     * Held as the common OnCreateContextMenuListener type so that activities, a Dialog and a
     * fragment fit one field. Its class must match what the chosen kind casts it to.
     */
    public final View.OnCreateContextMenuListener target;

    public MenuClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int kind) {
        this.kind = kind;
        this.target = onCreateContextMenuListener;
    }

    @Override
    public final void onClick(View view) {
        View.OnCreateContextMenuListener owner = this.target;
        switch (this.kind) {
            case 0: {
                HifazulAzamListActivity activity = (HifazulAzamListActivity) owner;
                int defaultValue = HifazulAzamListActivity.DEFAULT_VALUE;
                activity.onBackPressed();
                return;
            }
            case 1: {
                NotificationActivity activity = (NotificationActivity) owner;
                int defaultValue = NotificationActivity.DEFAULT_VALUE;
                // This branch goes back through the OnBackPressedDispatcher, so any enabled back
                // callbacks registered there run instead of the default back handling.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 2: {
                SalatActivity activity = (SalatActivity) owner;
                // Request code 1001 lets the location search result be matched when it returns to
                // this activity's onActivityResult.
                activity.startActivityForResult(new Intent(activity, LocationSearchActivity.class), 1001);
                return;
            }
            case 3: {
                SalatSetting setting = (SalatSetting) owner;
                int defaultValue = SalatSetting.defaultValue;
                try {
                    // Lowers the magrib offset by one minute. Text "5" gives 4, which is saved and
                    // then written back to the field, and "0" gives -1.
                    int minutes = Integer.parseInt(setting.magribAddMinuteText.getText().toString()) - 1;
                    AppDatabase2.getInstance().saveSalatSetting("magrib", minutes);
                    setting.magribAddMinuteText.setText(String.valueOf(minutes));
                } catch (Exception exception) {
                    String message = exception.getMessage();
                    System.out.print(message);
                }
                return;
            }
            case 4: {
                SettingActivity activity = (SettingActivity) owner;
                int defaultIndex = SettingActivity.DEFAULT_INDEX;
                activity.setCalculationMethod(4);
                return;
            }
            case 5: {
                Dialog dialog = (Dialog) owner;
                int defaultValue = TafseerSurahListActivity.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            }
            case 6: {
                ZakatCalculator calculator = (ZakatCalculator) owner;
                int defaultValue = ZakatCalculator.DEFAULT_VALUE;
                calculator.startActivity(new Intent(calculator, ZakatQAActivity.class));
                return;
            }
            default: {
                MoreFragment fragment = (MoreFragment) owner;
                int initialPosition = MoreFragment.initialPosition;
                // Quraan type "1" is stored before the para list opens, so the setting is already
                // in place when that screen starts.
                AppPreferences.getInstance().putString("setting_quraan_type", "1");
                fragment.startActivity(new Intent(fragment.getContext(), QuraanPDFParaList.class));
                return;
            }
        }
    }
}
