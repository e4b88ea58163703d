/*
 * Responds to a list item click at a given position. For kind 0 it builds a bottom sheet from the
 * activity's stored tafseer search results, showing a reference line, the ayah, its translation
 * and its tafseer, with a share button. Tapping the sheet's content dismisses it. Any other kind
 * hands the position to AzkaarDetailOpener on a new thread.
 */
package app.listeners;

import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.TafseerSearchActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui2.AzkaarDetailOpener;
import app.ui2.AzkaarFragment;
import app.callbacks.ItemClickCallback;
import fonts.FontHelper;
import kotlin.jvm.internal.Intrinsics;
import app.model.TafseerResponse;
import app.text.TextJoiner;

/**
 * An item click callback.
 * onItemClick uses kind 0 for TafseerSearchActivity results and any other kind for AzkaarFragment.
 */
public final class ResultItemHandler implements ItemClickCallback {
    public final int kind;
    public final Object target;

    public ResultItemHandler(int i10, Object obj) {
        this.kind = i10;
        this.target = obj;
    }


    /**
     * The position indexes tafseerResponse.ayahs directly; one outside the list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public final void onItemClick(int i10) {
        switch (this.kind) {
            case 0:
                TafseerSearchActivity this$0 = (TafseerSearchActivity) this.target;
                int i11 = TafseerSearchActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String string = this$0.getResources().getString(R.string.surahname);
                TafseerResponse tafseerResponse = this$0.tafseerResponse;
                Intrinsics.checkNotNull(tafseerResponse);
                // The reference line joins the surah name, ayah number and parah number of the
                // chosen result through TextJoiner with " | ". Each part is preceded by its label
                // from string resources.
                StringBuilder join = TextJoiner.join(string + " " + tafseerResponse.ayahs.get(i10).surahName, " | ")
                        .append(this$0.getResources().getString(R.string.ayatno)).append(' ');
                TafseerResponse tafseerResponse2 = this$0.tafseerResponse;
                Intrinsics.checkNotNull(tafseerResponse2);
                StringBuilder join2 = TextJoiner.join(join.append(tafseerResponse2.ayahs.get(i10).ayahNumber).toString(), " | ")
                        .append(this$0.getResources().getString(R.string.parano)).append(' ');
                TafseerResponse tafseerResponse3 = this$0.tafseerResponse;
                Intrinsics.checkNotNull(tafseerResponse3);
                String reference = join2.append(tafseerResponse3.ayahs.get(i10).parahNumber).toString();
                TafseerResponse tafseerResponse4 = this$0.tafseerResponse;
                Intrinsics.checkNotNull(tafseerResponse4);
                String str = tafseerResponse4.ayahs.get(i10).ayahTextQalam;
                Intrinsics.checkNotNullExpressionValue(str, "resultList!!.data[position].ayahTextQalam");
                TafseerResponse tafseerResponse5 = this$0.tafseerResponse;
                Intrinsics.checkNotNull(tafseerResponse5);
                String str2 = tafseerResponse5.ayahs.get(i10).translation;
                Intrinsics.checkNotNullExpressionValue(str2, "resultList!!.data[position].translation");
                TafseerResponse tafseerResponse6 = this$0.tafseerResponse;
                Intrinsics.checkNotNull(tafseerResponse6);
                String str3 = tafseerResponse6.ayahs.get(i10).tafseer;
                Intrinsics.checkNotNullExpressionValue(str3, "resultList!!.data[position].tafseer");
                // Inflated with a null parent, because the bottom sheet dialog becomes its
                // container below.
                View inflate = this$0.getLayoutInflater().inflate(R.layout.tafseer_search_bottom_sheet, null);
                View findViewById = inflate.findViewById(R.id.bsl_tafseer_search_reference);
                TextView textView = (TextView) findViewById;
                View findViewById2 = inflate.findViewById(R.id.bsl_tafseer_search_ayah);
                TextView textView2 = (TextView) findViewById2;
                View findViewById3 = inflate.findViewById(R.id.bsl_tafseer_search_translation);
                TextView textView3 = (TextView) findViewById3;
                View findViewById4 = inflate.findViewById(R.id.bsl_tafseer_search_tafseer);
                TextView textView4 = (TextView) findViewById4;
                View findViewById5 = inflate.findViewById(R.id.share_tafseer);
                Button button = (Button) findViewById5;
                textView.setText(reference);
                textView2.setText(str);
                textView3.setText(str2);
                textView4.setText(str3);
                // The reference and ayah use the Arabic typeface, the translation the Urdu one and
                // the tafseer the Hindi one.
                textView.setTypeface(FontHelper.getArabicTypeface(this$0));
                textView2.setTypeface(FontHelper.getArabicTypeface(this$0));
                textView3.setTypeface(FontHelper.getUrduTypeface(this$0));
                textView4.setTypeface(FontHelper.getHindiTypeface(this$0));
                Intrinsics.checkNotNull(button);
                // The share listener gets the same four strings that are shown, so the shared text
                // matches the sheet.
                button.setOnClickListener(new TafseerShareListener(reference, str, str2, str3, this$0));
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this$0);
                bottomSheetDialog.setContentView(inflate);
                // ClickDispatcher kind 4 dismisses this sheet, so a tap on the content area closes
                // it.
                inflate.setOnClickListener(new ClickDispatcher(4, bottomSheetDialog));
                bottomSheetDialog.show();
                return;
            default:
                AzkaarFragment this$02 = (AzkaarFragment) this.target;
                int i12 = AzkaarFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Each click starts a separate new thread for the opener, off the main thread.
                Thread thread = new Thread(new AzkaarDetailOpener(this$02, i10));
                thread.start();
                return;
        }
    }
}
