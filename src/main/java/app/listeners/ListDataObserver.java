/*
 * Dispatches one LiveData update by kind. Kind 0 caches a list under a khutba key and builds
 * tabbed pages on a dua screen, 1 passes each Quran para entry to the para list screen, 2 only
 * hides the settings spinner, and any other value installs a zakat Q&A adapter on a RecyclerView.
 * The target is cast unchecked to the activity class that kind expects. A null update hides the
 * spinner in every branch; only kind 0 also shows a connectivity toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.cyberix.rahihijaziurducalender.activities.QuraanPDFParaList;
import com.cyberix.rahihijaziurducalender.activities.SettingActivity;
import com.cyberix.rahihijaziurducalender.activities.ZakatQAActivity;
import com.google.android.material.tabs.TabLayout;

import app.core.AppPreferences;
import app.model.PrayerTimes;
import app.model.QuraanParaResponse;
import app.model.ZakatQaItem;
import app.ui.ZakatQaAdapter;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListDataObserver implements Observer {
    /**
     * Selects the branch in onChanged; values other than 0, 1 and 2 go to the zakat branch.
     */
    public final int kind;

    /**
     * Activity the update is written into; its concrete class must match kind.
     */
    public final AppCompatActivity target;

    @Override
    public final void onChanged(Object o) {
        int i = this.kind;
        AppCompatActivity appCompatActivity = this.target;
        switch (i) {
            case 0:
                DuaActivity duaActivity = (DuaActivity) appCompatActivity;
                ArrayList arrayList = (ArrayList) o;
                int duaDefault = DuaActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(duaActivity, "this$0");
                if (arrayList != null) {
                    Gson duaSerializer = new Gson();
                    // Same flow as the dua branch of ActivityDataObserver but under a different
                    // preferences key, so the two lists are stored separately.
                    AppPreferences.getInstance().putString("khutba_data_stored", duaSerializer.toJson(arrayList));
                    duaActivity.populatePages(arrayList);
                    TabLayout tabLayout = duaActivity.tabLayout;
                    Intrinsics.checkNotNull(tabLayout);
                    tabLayout.setupWithViewPager(duaActivity.viewPager, false);
                    TabLayout tabLayout2 = duaActivity.tabLayout;
                    Intrinsics.checkNotNull(tabLayout2);
                    tabLayout2.setTabGravity(1);
                } else {
                    View view = duaActivity.progressBar;
                    Intrinsics.checkNotNull(view);
                    view.setVisibility(8);
                    Toast.makeText(duaActivity, "Please check your internet connectivity", 1).show();
                }
                return;
            case 1:
                QuraanPDFParaList paraListActivity = (QuraanPDFParaList) appCompatActivity;
                QuraanParaResponse quraanParaResponse = (QuraanParaResponse) o;
                int paraDefault = QuraanPDFParaList.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(paraListActivity, "this$0");
                if (quraanParaResponse != null) {
                    // A non-null but empty list only hides the spinner; data itself must be
                    // non-null here, or isEmpty throws.
                    if (!quraanParaResponse.data.isEmpty()) {
                        Iterator<QuraanParaResponse.QuraanPdfItem> it = quraanParaResponse.data.iterator();
                        while (it.hasNext()) {
                            QuraanParaResponse.QuraanPdfItem next = it.next();
                            String fileName = next.fileName;
                            // Each of the four fields must be non-null; the first null one throws
                            // and stops the loop partway.
                            Intrinsics.checkNotNullExpressionValue(fileName, "quraanPDFModelValue.fileName");
                            String paraName = next.paraName;
                            Intrinsics.checkNotNullExpressionValue(paraName, "quraanPDFModelValue.paraName");
                            String paraNo = next.paraNo;
                            Intrinsics.checkNotNullExpressionValue(paraNo, "quraanPDFModelValue.paraNo");
                            String pageNo = next.pageNo;
                            Intrinsics.checkNotNullExpressionValue(pageNo, "quraanPDFModelValue.pageNo");
                            // Each entry is passed along with the total count; for example, a
                            // 30-entry list makes 30 calls that each carry 30. This path returns
                            // without hiding the spinner.
                            paraListActivity.loadParaImage(quraanParaResponse.data.size(), fileName, paraName, paraNo, pageNo);
                        }
                        return;
                    }
                    View view2 = paraListActivity.progressBar;
                    Intrinsics.checkNotNull(view2);
                    view2.setVisibility(8);
                    return;
                }
                View view3 = paraListActivity.progressBar;
                Intrinsics.checkNotNull(view3);
                view3.setVisibility(8);
                return;
            case 2:
                SettingActivity settingActivity = (SettingActivity) appCompatActivity;
                PrayerTimes prayerTimes = (PrayerTimes) o;
                int settingDefault = SettingActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // Any update, null or not, just hides the spinner.
                View view4 = settingActivity.progressBar;
                Intrinsics.checkNotNull(view4);
                view4.setVisibility(8);
                return;
            default:
                ZakatQAActivity zakatActivity = (ZakatQAActivity) appCompatActivity;
                ZakatQaItem zakatQaItem = (ZakatQaItem) o;
                int zakatDefault = ZakatQAActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(zakatActivity, "this$0");
                if (zakatQaItem != null) {
                    // The item is stored in the field named qaAdapter, then wrapped in a new
                    // ZakatQaAdapter that replaces any adapter set earlier.
                    zakatActivity.qaAdapter = zakatQaItem;
                    View view5 = zakatActivity.progressBar;
                    Intrinsics.checkNotNull(view5);
                    view5.setVisibility(8);
                    zakatActivity.listAdapter = new ZakatQaAdapter(zakatActivity.qaAdapter, zakatActivity);
                    RecyclerView recyclerView = zakatActivity.recyclerView;
                    Intrinsics.checkNotNull(recyclerView);
                    recyclerView.setAdapter(zakatActivity.listAdapter);
                    return;
                }
                View view6 = zakatActivity.progressBar;
                Intrinsics.checkNotNull(view6);
                view6.setVisibility(8);
                return;
        }
    }

    public ListDataObserver(AppCompatActivity appCompatActivity, int i) {
        this.kind  = i;
        this.target = appCompatActivity;
    }
}
