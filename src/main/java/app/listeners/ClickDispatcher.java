/*
 * Routes clicks from several screens by kind, casting target to the type each branch expects. Most
 * branches navigate: back presses, starting activities, or finishing SettingActivity. One shows a
 * Zuhar time picker, and one dismisses a bottom sheet. Kind 5 starts a Volley request for the full
 * tafseer whose result reaches the activity through LiveData. The default branch also writes the
 * Quran layout preference that BitmapSaveCallback reads later.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;
import com.cyberix.rahihijaziurducalender.activities.KidsNameActivity;
import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.Quraan16LineParaDetail;
import com.cyberix.rahihijaziurducalender.activities.QuraanPDFParaList;
import com.cyberix.rahihijaziurducalender.activities.SettingActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSearchActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahListActivity;
import com.cyberix.rahihijaziurducalender.activities.ZakatQAActivity;
import com.cyberix.rahihijaziurducalender.fragment.MoreFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.data.ParahListener;
import app.data.IgnoreErrorListener;
import app.data.QuranViewModel;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import app.core.AppPreferences;
import com.android.volley.toolbox.Volley;
import app.format.PrayerTimeUtils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Fixes both the branch and the target's required type; a mismatch throws ClassCastException
     * on click.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(int i10, Object obj) {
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
                CompoundButton zuharSwitch = this$0.zuharSwitch;
                Intrinsics.checkNotNull(zuharSwitch);
                // The picker opens only while the Zuhar switch is on; otherwise the click is
                // ignored.
                if (zuharSwitch.isChecked()) {
                    Calendar instance = Calendar.getInstance();
                    // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the picker starts
                    // at the current time. The false argument selects 12-hour display.
                    int i11 = instance.get(11);
                    int i12 = instance.get(12);
                    ZuharTimeSetListener zuharTimeSetListener = new ZuharTimeSetListener(this$0);
                    TimePickerDialog timePickerDialog = new TimePickerDialog(this$0, R.style.SpinnerTimePickerDialog, zuharTimeSetListener, i11, i12, false);
                    timePickerDialog.show();
                    return;
                }
                return;
            case 1:
                KidsNameActivity this$02 = (KidsNameActivity) this.target;
                int i13 = KidsNameActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                QuraanPDFParaList this$03 = (QuraanPDFParaList) this.target;
                int i14 = QuraanPDFParaList.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intent intent = new Intent(this$03, Quraan16LineParaDetail.class);
                // Opens the detail screen with paraNo 0 rather than a specific para.
                intent.putExtra("paraNo", 0);
                this$03.startActivityForResult(intent, this$03.requestCode);
                return;
            case 3:
                SettingActivity this$04 = (SettingActivity) this.target;
                int i15 = SettingActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                this$04.startActivity(new Intent(this$04, MainActivity.class));
                // Finishing removes the settings screen, so back from MainActivity does not return
                // to it.
                this$04.finish();
                return;
            case 4:
                // This target is the bottom sheet that ResultItemHandler builds, and the click
                // comes from its content view.
                BottomSheetDialog dialog = (BottomSheetDialog) this.target;
                int i16 = TafseerSearchActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 5:
                TafseerSurahListActivity tafseerSurahListActivity = (TafseerSurahListActivity) this.target;
                int i17 = TafseerSurahListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(tafseerSurahListActivity, "this$0");
                View view2 = tafseerSurahListActivity.progressBar;
                Intrinsics.checkNotNull(view2);
                // 0 is View.VISIBLE; the error callback below hides the bar again.
                view2.setVisibility(0);
                QuranViewModel quraanViewModel = tafseerSurahListActivity.quranViewModel;
                Intrinsics.checkNotNull(quraanViewModel);
                // A fresh LiveData is created per click; ParahListener fills it from the response,
                // and the observer attached at the end receives it.
                MutableLiveData liveData = new MutableLiveData<>();
                RequestQueue queue = Volley.newRequestQueue(tafseerSurahListActivity);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("https://api.example/kashkol/apis/kashkol_tafseer_full_quraan.php?key=");
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("key", PrayerTimeUtils.md5Hex(tafseerSurahListActivity.getPackageName()));
                } catch (JSONException e32) {
                    e32.printStackTrace();
                }
                // The key query parameter is the MD5 hex digest of the package name.
                sb2.append(PrayerTimeUtils.md5Hex(tafseerSurahListActivity.getPackageName()));
                JsonObjectRequest stringRequest = new JsonObjectRequest(sb2.toString(), null, new ParahListener(quraanViewModel, liveData), error -> view2.setVisibility(View.GONE));
                // Volley starts with a 10000 ms timeout and allows 3 retries. Each retry grows the
                // timeout by multiplier 3.0: 10 s, 40 s, 160 s, then 640 s.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0f));
                queue.add(stringRequest);
                // The observer is bound to the activity's lifecycle, so results stop arriving once
                // the activity is destroyed.
                liveData.observe(tafseerSurahListActivity, new ActivityDataObserver2(3, tafseerSurahListActivity));
                return;
            case 6:
                ZakatQAActivity this$05 = (ZakatQAActivity) this.target;
                int i18 = ZakatQAActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                this$05.onBackPressed();
                return;
            default:
                MoreFragment this$06 = (MoreFragment) this.target;
                int i19 = MoreFragment.initialPosition;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // Writing "2" before launching makes the para list and BitmapSaveCallback use the
                // 13-line tables.
                AppPreferences.getInstance().putString("setting_quraan_type", "2");
                this$06.startActivity(new Intent(this$06.getContext(), QuraanPDFParaList.class));
                return;
        }
    }
}
