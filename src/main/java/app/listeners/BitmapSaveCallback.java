/*
 * Receives one downloaded Quran page bitmap from Volley and stores it with its para name, para
 * number and page number. The table is chosen by the setting_quraan_type preference. After each
 * insert it counts the stored rows for that para. Only the callback whose insert brings the count
 * to exactly rowCount finishes the download. It marks the para's list item as downloaded,
 * refreshes the adapter, hides the progress bar and opens Quraan16LineParaDetail for that para on
 * the owning QuraanPDFParaList. Each instance handles a single page, so completion depends on the
 * database count, not on state kept here.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.activities.Quraan16LineParaDetail;
import com.cyberix.rahihijaziurducalender.activities.QuraanPDFParaList;
import com.cyberix.rahihijaziurducalender.database.AppDatabase;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.para.BitmapUtils;
import app.para.ParaPdf;
import app.para.ParaPdf13Line;
import app.para.ParaPdf15Line;
import app.prefs.IntPreferenceReader;
import kotlin.jvm.internal.Intrinsics;
import app.model.ParaItem;
import com.android.volley.Response;
import app.core.AppPreferences;

public final class BitmapSaveCallback implements Response.Listener {
    public final String paraName;
    /**
     * Para number as text. It is parsed with Integer.parseInt for the list index and for the
     * Intent extra, so a non-numeric value throws NumberFormatException.
     */
    public final String paraNo;
    /**
     * Page number as text, parsed into the stored entity's pageNo; it must also be numeric.
     */
    public final String pageNo;
    public final QuraanPDFParaList activity;
    /**
     * Number of pages the para is expected to have. The download counts as finished only when the
     * stored row count for paraNo equals it exactly.
     */
    public final int rowCount;

    public BitmapSaveCallback(String paraName, String paraNo, String pageNo, QuraanPDFParaList quraanPDFParaList, int i10) {
        this.paraName = paraName;
        this.paraNo = paraNo;
        this.pageNo = pageNo;
        this.activity = quraanPDFParaList;
        this.rowCount = i10;
    }

    @Override
    public final void onResponse(Object obj) {
        // The Volley response is the decoded page bitmap. A null bitmap fails the checkNotNull
        // below, before anything is stored.
        Bitmap bitmap = (Bitmap) obj;
        int i10 = QuraanPDFParaList.DEFAULT_VALUE;
        String paraname = this.paraName;
        Intrinsics.checkNotNullParameter(paraname, "$paraname");
        String parano = this.paraNo;
        Intrinsics.checkNotNullParameter(parano, "$parano");
        String pageno = this.pageNo;
        Intrinsics.checkNotNullParameter(pageno, "$pageno");
        QuraanPDFParaList this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNull(bitmap);
        int rowBytes = bitmap.getRowBytes();
        ByteBuffer allocate = ByteBuffer.allocate(bitmap.getHeight() * rowBytes);
        Intrinsics.checkNotNullExpressionValue(allocate, "allocate(size)");
        bitmap.copyPixelsToBuffer(allocate);
        AppPreferences instance = AppPreferences.getInstance();
        // The value selects the table: "0" (the default when unset) uses ParaPdf, "1" uses
        // ParaPdf15Line and "2" uses ParaPdf13Line. Any other number stores nothing and ends the
        // callback silently.
        String stringOrDefault = instance.getStringOrDefault("setting_quraan_type", "0");
        Intrinsics.checkNotNullExpressionValue(stringOrDefault, "get().getStringValue(Con\u2026SETTING_QURAAN_TYPE, \"0\")");
        if (Integer.parseInt(stringOrDefault) == 0) {
            ParaPdf paraPdf = new ParaPdf();
            paraPdf.paraName = paraname;
            paraPdf.paraNo = parano;
            paraPdf.pageNo = Integer.parseInt(pageno);
            paraPdf.image = BitmapUtils.toByteArray(bitmap);
            // The insert comes before the count so this page is included. With rowCount 20, only
            // the callback that stores the 20th page sees a count of 20; every earlier one returns
            // here.
            AppDatabase.getInstance(this$0).getParaPdfDao().insert(paraPdf);
            if (AppDatabase.getInstance(this$0).getParaPdfDao().countByParaNo(parano) != this.rowCount) {
                return;
            }
            ArrayList arrayList = this$0.paraList;
            Intrinsics.checkNotNull(arrayList);
            // Guards the list index. For parano "3" and a 2-item list, 2 <= 2, so marking is
            // skipped and the detail screen opens at once. With a 30-item list, the item at index
            // 2 is marked instead.
            if (arrayList.size() <= Integer.parseInt(parano) - 1) {
                View view = this$0.progressBar;
                Intrinsics.checkNotNull(view);
                // 8 is View.GONE; the progress bar is hidden before the next screen starts.
                view.setVisibility(8);
                int parseInt = Integer.parseInt(parano);
                Intent intent = new Intent(this$0, Quraan16LineParaDetail.class);
                intent.putExtra("paraNo", parseInt);
                // The result returns to QuraanPDFParaList under its own requestCode, with the para
                // number as the paraNo extra.
                this$0.startActivityForResult(intent, this$0.requestCode);
                return;
            }
            ArrayList arrayList2 = this$0.paraList;
            Intrinsics.checkNotNull(arrayList2);
            ((ParaItem) arrayList2.get(Integer.parseInt(parano) - 1)).downloaded = Boolean.TRUE;
            RecyclerView.Adapter adapter = this$0.paraAdapter;
            Intrinsics.checkNotNull(adapter);
            adapter.notifyDataSetChanged();
            View view2 = this$0.progressBar;
            Intrinsics.checkNotNull(view2);
            view2.setVisibility(8);
            int parseInt2 = Integer.parseInt(parano);
            Intent intent2 = new Intent(this$0, Quraan16LineParaDetail.class);
            intent2.putExtra("paraNo", parseInt2);
            this$0.startActivityForResult(intent2, this$0.requestCode);
            return;
        }
        // The 15-line branch repeats the insert, count, mark and open sequence against the 15-line
        // DAO, comparing its count with the same rowCount.
        if (IntPreferenceReader.readInt("setting_quraan_type", "0", "get().getStringValue(Con\u2026SETTING_QURAAN_TYPE, \"0\")") == 1) {
            ParaPdf15Line paraPdf15Line = new ParaPdf15Line();
            paraPdf15Line.paraName = paraname;
            paraPdf15Line.paraNo = parano;
            paraPdf15Line.pageNo = Integer.parseInt(pageno);
            paraPdf15Line.image = BitmapUtils.toByteArray(bitmap);
            AppDatabase.getInstance(this$0).getParaPdf15LineDao().insert(paraPdf15Line);
            if (AppDatabase.getInstance(this$0).getParaPdf15LineDao().countByParaNo(parano) != this.rowCount) {
                return;
            }
            ArrayList arrayList3 = this$0.paraList;
            Intrinsics.checkNotNull(arrayList3);
            if (arrayList3.size() <= Integer.parseInt(parano) - 1) {
                View view3 = this$0.progressBar;
                Intrinsics.checkNotNull(view3);
                view3.setVisibility(8);
                int parseInt3 = Integer.parseInt(parano);
                Intent intent3 = new Intent(this$0, Quraan16LineParaDetail.class);
                intent3.putExtra("paraNo", parseInt3);
                this$0.startActivityForResult(intent3, this$0.requestCode);
                return;
            }
            ArrayList arrayList4 = this$0.paraList;
            Intrinsics.checkNotNull(arrayList4);
            ((ParaItem) arrayList4.get(Integer.parseInt(parano) - 1)).downloaded = Boolean.TRUE;
            RecyclerView.Adapter adapter2 = this$0.paraAdapter;
            Intrinsics.checkNotNull(adapter2);
            adapter2.notifyDataSetChanged();
            View view4 = this$0.progressBar;
            Intrinsics.checkNotNull(view4);
            view4.setVisibility(8);
            int parseInt4 = Integer.parseInt(parano);
            Intent intent4 = new Intent(this$0, Quraan16LineParaDetail.class);
            intent4.putExtra("paraNo", parseInt4);
            this$0.startActivityForResult(intent4, this$0.requestCode);
            return;
        }
        // The 13-line branch uses the same sequence with the 13-line DAO; like the other branches,
        // it opens Quraan16LineParaDetail.
        if (IntPreferenceReader.readInt("setting_quraan_type", "0", "get().getStringValue(Con\u2026SETTING_QURAAN_TYPE, \"0\")") == 2) {
            ParaPdf13Line paraPdf13Line = new ParaPdf13Line();
            paraPdf13Line.paraName = paraname;
            paraPdf13Line.paraNo = parano;
            paraPdf13Line.pageNo = Integer.parseInt(pageno);
            paraPdf13Line.image = BitmapUtils.toByteArray(bitmap);
            AppDatabase.getInstance(this$0).getParaPdf13LineDao().insert(paraPdf13Line);
            if (AppDatabase.getInstance(this$0).getParaPdf13LineDao().countByParaNo(parano) != this.rowCount) {
                return;
            }
            ArrayList arrayList5 = this$0.paraList;
            Intrinsics.checkNotNull(arrayList5);
            if (arrayList5.size() <= Integer.parseInt(parano) - 1) {
                View view5 = this$0.progressBar;
                Intrinsics.checkNotNull(view5);
                view5.setVisibility(8);
                int parseInt5 = Integer.parseInt(parano);
                Intent intent5 = new Intent(this$0, Quraan16LineParaDetail.class);
                intent5.putExtra("paraNo", parseInt5);
                this$0.startActivityForResult(intent5, this$0.requestCode);
                return;
            }
            ArrayList arrayList6 = this$0.paraList;
            Intrinsics.checkNotNull(arrayList6);
            ((ParaItem) arrayList6.get(Integer.parseInt(parano) - 1)).downloaded = Boolean.TRUE;
            RecyclerView.Adapter adapter3 = this$0.paraAdapter;
            Intrinsics.checkNotNull(adapter3);
            adapter3.notifyDataSetChanged();
            View view6 = this$0.progressBar;
            Intrinsics.checkNotNull(view6);
            view6.setVisibility(8);
            int parseInt6 = Integer.parseInt(parano);
            Intent intent6 = new Intent(this$0, Quraan16LineParaDetail.class);
            intent6.putExtra("paraNo", parseInt6);
            this$0.startActivityForResult(intent6, this$0.requestCode);
        }
    }
}
