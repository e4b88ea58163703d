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

import app.checks.NullChecks;

import app.input.Toggleable;

/**
 * action picks the branch, and target must be of the type that branch casts to, or onClick throws
 * ClassCastException.
 */
public final class NavigationClickListener implements View.OnClickListener {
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
                // Moves to the next calendar page. ViewPager clamps an index past the last page,
                // so no bound check is made here.
                calendarView.w.setCurrentItem(calendarView.w.getCurrentItem() + 1);
                return;
            case 1:
                ArticleSearchActivity articleSearchActivity = (ArticleSearchActivity) obj;
                int searchDefault = ArticleSearchActivity.DEFAULT_VALUE;
                NullChecks.checkParameter("this$0", articleSearchActivity);
                articleSearchActivity.onBackPressed();
                return;
            case 2:
                ManzilActivity manzilActivity = (ManzilActivity) obj;
                int manzilDefault = ManzilActivity.DEFAULT_VALUE;
                NullChecks.checkParameter("this$0", manzilActivity);
                manzilActivity.onBackPressed();
                return;
            case 3:
                Quraan16LineParaDetail quraan16LineParaDetail = (Quraan16LineParaDetail) obj;
                int paraDefaultIndex = Quraan16LineParaDetail.DEFAULT_INDEX;
                NullChecks.checkParameter("this$0", quraan16LineParaDetail);
                ViewPager viewPager = quraan16LineParaDetail.viewPager;
                NullChecks.checkNotNull(viewPager);
                // pageCount - 1 is the last index, so with 30 pages a click on item 29 does
                // nothing.
                if (viewPager.getCurrentItem() != quraan16LineParaDetail.pageCount - 1) {
                    ViewPager targetPager = quraan16LineParaDetail.viewPager;
                    NullChecks.checkNotNull(targetPager);
                    ViewPager sourcePager = quraan16LineParaDetail.viewPager;
                    NullChecks.checkNotNull(sourcePager);
                    targetPager.setCurrentItem(sourcePager.getCurrentItem() + 1);
                    return;
                }
                return;
            case 4:
                SalatSetting salatSetting = (SalatSetting) obj;
                int settingDefault = SalatSetting.defaultValue;
                NullChecks.checkParameter("this$0", salatSetting);
                // A non-numeric value throws NumberFormatException. It is caught and printed, so
                // neither the stored setting nor the text changes.
                try {
                    TextView textView = salatSetting.ishaAddMinuteText;
                    NullChecks.checkNotNull(textView);
                    // There is no upper bound, so repeated clicks keep raising the Isha offset.
                    int value = Integer.parseInt(textView.getText().toString()) + 1;
                    // The value is saved before the text is updated, so a failing save leaves the
                    // shown value unchanged.
                    AppDatabase2.getInstance().saveSalatSetting("isha", value);
                    TextView updatedTextView = salatSetting.ishaAddMinuteText;
                    NullChecks.checkNotNull(updatedTextView);
                    updatedTextView.setText(String.valueOf(value));
                    return;
                } catch (Exception e) {
                    System.out.print(e.getMessage());
                    return;
                }
            case 5:
                TafseerSearchActivity tafseerSearchActivity = (TafseerSearchActivity) obj;
                int tafseerSearchDefault = TafseerSearchActivity.DEFAULT_VALUE;
                NullChecks.checkParameter("this$0", tafseerSearchActivity);
                tafseerSearchActivity.onBackPressed();
                return;
            case 6:
                TafseerSurahListActivity tafseerSurahListActivity = (TafseerSurahListActivity) obj;
                int surahListDefault = TafseerSurahListActivity.DEFAULT_VALUE;
                NullChecks.checkParameter("this$0", tafseerSurahListActivity);
                tafseerSurahListActivity.startActivity(new Intent(tafseerSurahListActivity, TafseerSearchActivity.class));
                return;
            case 7:
                MoreFragment moreFragment = (MoreFragment) obj;
                int morePosition = MoreFragment.initialPosition;
                NullChecks.checkParameter("this$0", moreFragment);
                moreFragment.b0(new Intent(moreFragment.j(), HifazulAzamListActivity.class));
                return;
            case 8:
                PublicPostFragment publicPostFragment = (PublicPostFragment) obj;
                int postPage = PublicPostFragment.initialPage;
                NullChecks.checkParameter("this$0", publicPostFragment);
                publicPostFragment.b0(new Intent(publicPostFragment.j(), PostActivity.class));
                return;
            // Every action other than 0–8, including negatives, lands here. With no EditText
            // nothing happens. A null Editable skips the clear but still calls updateState.
            default:
                Toggleable toggleable = (Toggleable) obj;
                EditText editText = toggleable.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    toggleable.updateState();
                    return;
                }
                return;
        }
    }
}
