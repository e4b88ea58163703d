/*
 * Routes a click to one of ten behaviours chosen by the action code, applying it to the target
 * cast to the type each case expects. Cases move the calendar or Quran pager forward, go back from
 * activities, open search, list and post screens, or raise the isha minute offset and save it. The
 * default case clears a text input field.
 */
package app.schedule;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.applandeo.materialcalendarview.CalendarView;
import com.cyberix.rahihijaziurducalender.activities.ArticleSearchActivity;
import com.cyberix.rahihijaziurducalender.activities.HifazulAzamListActivity;
import com.cyberix.rahihijaziurducalender.activities.ManzilActivity;
import com.cyberix.rahihijaziurducalender.activities.PostActivity;
import com.cyberix.rahihijaziurducalender.activities.Quraan16LineParaDetail;
import com.cyberix.rahihijaziurducalender.activities.SalatSetting;
import com.cyberix.rahihijaziurducalender.activities.TafseerSearchActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahListActivity;
import com.cyberix.rahihijaziurducalender.fragment.MoreFragment;
import com.cyberix.rahihijaziurducalender.fragment.PublicPostFragment;

import app.database.AppDatabase2;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputLayout;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Pairs with target; a target of the wrong type for its action throws ClassCastException when
     * clicked.
     */
    public final int action;
    public final Object target;

    public NavigationClickListener(int i, Object obj) {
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
                // Forward counterpart of the back-arrow listener: sets the current item to one
                // more than the present one.
                calendarView.w.setCurrentItem(calendarView.w.getCurrentItem() + 1);
                return;
            case 1:
                ArticleSearchActivity articleSearchActivity = (ArticleSearchActivity) obj;
                int searchDefault = ArticleSearchActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(articleSearchActivity, "this$0");
                articleSearchActivity.onBackPressed();
                return;
            case 2:
                ManzilActivity manzilActivity = (ManzilActivity) obj;
                int manzilDefault = ManzilActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(manzilActivity, "this$0");
                manzilActivity.onBackPressed();
                return;
            case 3:
                Quraan16LineParaDetail quraan16LineParaDetail = (Quraan16LineParaDetail) obj;
                int paraDefaultIndex = Quraan16LineParaDetail.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(quraan16LineParaDetail, "this$0");
                ViewPager viewPager = quraan16LineParaDetail.viewPager;
                Intrinsics.checkNotNull(viewPager);
                // pageCount - 1 is the last index. With 30 pages, a click on item 29 does nothing,
                // and on item 5 it moves to 6.
                if (viewPager.getCurrentItem() != quraan16LineParaDetail.pageCount - 1) {
                    ViewPager targetPager = quraan16LineParaDetail.viewPager;
                    Intrinsics.checkNotNull(targetPager);
                    ViewPager sourcePager = quraan16LineParaDetail.viewPager;
                    Intrinsics.checkNotNull(sourcePager);
                    targetPager.setCurrentItem(sourcePager.getCurrentItem() + 1);
                    return;
                }
                return;
            case 4:
                SalatSetting salatSetting = (SalatSetting) obj;
                int settingDefault = SalatSetting.defaultValue;
                Intrinsics.checkNotNullParameter(salatSetting, "this$0");
                try {
                    TextView textView = salatSetting.ishaAddMinuteText;
                    Intrinsics.checkNotNull(textView);
                    // "3" becomes 4, with no upper bound. The parse and the save both come before
                    // the label update, so a failure in either leaves the shown value unchanged.
                    int value = Integer.parseInt(textView.getText().toString()) + 1;
                    AppDatabase2.getInstance().saveSalatSetting("isha", value);
                    TextView updatedTextView = salatSetting.ishaAddMinuteText;
                    Intrinsics.checkNotNull(updatedTextView);
                    updatedTextView.setText(String.valueOf(value));
                    return;
                } catch (Exception e) {
                    // Prints the message without a newline; the click otherwise has no visible
                    // effect.
                    System.out.print(e.getMessage());
                    return;
                }
            case 5:
                TafseerSearchActivity tafseerSearchActivity = (TafseerSearchActivity) obj;
                int tafseerSearchDefault = TafseerSearchActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(tafseerSearchActivity, "this$0");
                tafseerSearchActivity.onBackPressed();
                return;
            case 6:
                TafseerSurahListActivity tafseerSurahListActivity = (TafseerSurahListActivity) obj;
                int surahListDefault = TafseerSurahListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(tafseerSurahListActivity, "this$0");
                // Opens the search screen using the surah list activity as context.
                tafseerSurahListActivity.startActivity(new Intent(tafseerSurahListActivity, TafseerSearchActivity.class));
                return;
            case 7:
                MoreFragment moreFragment = (MoreFragment) obj;
                int morePosition = MoreFragment.initialPosition;
                Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                // Uses the fragment's host activity as the Intent context.
                moreFragment.startActivity(new Intent(moreFragment.getActivity(), HifazulAzamListActivity.class));
                return;
            case 8:
                PublicPostFragment publicPostFragment = (PublicPostFragment) obj;
                int postPage = PublicPostFragment.initialPage;
                Intrinsics.checkNotNullParameter(publicPostFragment, "this$0");
                // Same pattern as above, opening the post screen from the public post fragment.
                publicPostFragment.startActivity(new Intent(publicPostFragment.getActivity(), PostActivity.class));
                return;
            // Every action other than 0–8, including negatives, lands here. With no EditText
            // nothing happens. A null Editable skips the clear but still refreshes the end icon.
            default:
                TextInputLayout toggleable = (TextInputLayout) obj;
                EditText editText = toggleable.getEditText();
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    toggleable.refreshEndIconDrawableState();
                    return;
                }
                return;
        }
    }
}
