/*
 * Shows an introduction text in a popup over ManzilActivity on each click. It builds a new Dialog
 * from surah_detail_popup and stores it, along with its text view, in the activity's dialog and
 * labelView fields. It then sets the text in the Urdu typeface and shows the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.ManzilActivity;

import fonts.FontHelper;
import kotlin.jvm.internal.Intrinsics;

public final class IntroPopupListener implements View.OnClickListener {
    public final ManzilActivity activity;
    public final String introduction;

    public IntroPopupListener(ManzilActivity manzilActivity, String str) {
        this.activity = manzilActivity;
        this.introduction = str;
    }

    @Override
    public final void onClick(View view) {
        int i10 = ManzilActivity.DEFAULT_VALUE;
        ManzilActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String intrpduction = this.introduction;
        Intrinsics.checkNotNullParameter(intrpduction, "$intrpduction");
        Dialog dialog = new Dialog(this$0);
        // Each click replaces the activity's dialog field, so it always refers to the most
        // recently built popup.
        this$0.dialog = dialog;
        dialog.setContentView(R.layout.surah_detail_popup);
        Dialog dialog2 = this$0.dialog;
        Intrinsics.checkNotNull(dialog2);
        View findViewById = dialog2.findViewById(R.id.surah_detail);
        // The cast assumes surah_detail is a TextView in the popup layout; otherwise
        // ClassCastException.
        this$0.labelView = (TextView) findViewById;
        TextView textView = this$0.labelView;
        Intrinsics.checkNotNull(textView);
        textView.setText(intrpduction);
        TextView textView2 = this$0.labelView;
        Intrinsics.checkNotNull(textView2);
        textView2.setTypeface(FontHelper.getUrduTypeface(this$0));
        Dialog dialog3 = this$0.dialog;
        Intrinsics.checkNotNull(dialog3);
        dialog3.show();
    }
}
