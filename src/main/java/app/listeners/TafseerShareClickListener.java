/*
 * Shares, as plain text, the ayah on the page currently shown in TafseerSurahContentActivity's
 * ViewPager. The index from viewPager.getCurrentItem() selects the entry in the tafseer content's
 * ayahs list, so pages and list entries must line up one to one. The Qalam text is first printed
 * to standard output. An ACTION_SEND intent is then built with the text, translation, tafseer, a
 * "surah:ayah" reference and a fixed store link, and is offered through a chooser titled "Share
 * via".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahContentActivity;

import java.io.PrintStream;
import java.util.List;

import app.format.LocaleHelper;
import app.model.TafseerResponse;
import text.ButtonTextHelper;

public final class TafseerShareClickListener implements View.OnClickListener {
    /**
     * Content whose ayahs list is indexed by the pager position on every click.
     */
    public final TafseerResponse tafseerContent;
    public final TafseerSurahContentActivity activity;

    public TafseerShareClickListener(TafseerSurahContentActivity tafseerSurahContentActivity, TafseerResponse tafseerResponse) {
        this.tafseerContent = tafseerResponse;
        this.activity = tafseerSurahContentActivity;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = TafseerSurahContentActivity.DEFAULT_VALUE;
        TafseerResponse tafseerResponse = tafseerContent;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tafseerResponse, "$mTafseerContent");
        TafseerSurahContentActivity tafseerSurahContentActivity = activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tafseerSurahContentActivity, "this$0");
        PrintStream printStream = System.out;
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("Tafseer Share content ");
        // The page index is read again for each field, and an index outside the ayahs list throws
        // from List.get.
        List<TafseerResponse.TafseerAyah> list = tafseerResponse.ayahs;
        ViewPager viewPager = tafseerSurahContentActivity.viewPager;
        kotlin.jvm.internal.Intrinsics.checkNotNull(viewPager);
        // Only the Qalam text goes to standard output, ahead of the shared message.
        logBuilder.append(list.get(viewPager.getCurrentItem()).ayahTextQalam);
        printStream.println(logBuilder.toString());
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        StringBuilder shareBuilder = new StringBuilder();
        List<TafseerResponse.TafseerAyah> list2 = tafseerResponse.ayahs;
        ViewPager viewPager2 = tafseerSurahContentActivity.viewPager;
        kotlin.jvm.internal.Intrinsics.checkNotNull(viewPager2);
        shareBuilder.append(list2.get(viewPager2.getCurrentItem()).ayahTextQalam);
        // Blank lines separate the blocks; for surah 2, ayah 255 the reference line reads "2:255".
        shareBuilder.append("\n\n");
        List<TafseerResponse.TafseerAyah> list3 = tafseerResponse.ayahs;
        ViewPager viewPager3 = tafseerSurahContentActivity.viewPager;
        kotlin.jvm.internal.Intrinsics.checkNotNull(viewPager3);
        shareBuilder.append(list3.get(viewPager3.getCurrentItem()).translation);
        shareBuilder.append("\n\n");
        List<TafseerResponse.TafseerAyah> list4 = tafseerResponse.ayahs;
        ViewPager viewPager4 = tafseerSurahContentActivity.viewPager;
        kotlin.jvm.internal.Intrinsics.checkNotNull(viewPager4);
        shareBuilder.append(list4.get(viewPager4.getCurrentItem()).tafseer);
        shareBuilder.append("\n\n");
        List<TafseerResponse.TafseerAyah> list5 = tafseerResponse.ayahs;
        ViewPager viewPager5 = tafseerSurahContentActivity.viewPager;
        kotlin.jvm.internal.Intrinsics.checkNotNull(viewPager5);
        shareBuilder.append(list5.get(viewPager5.getCurrentItem()).surahNumber);
        shareBuilder.append(':');
        List<TafseerResponse.TafseerAyah> list6 = tafseerResponse.ayahs;
        ViewPager viewPager6 = tafseerSurahContentActivity.viewPager;
        kotlin.jvm.internal.Intrinsics.checkNotNull(viewPager6);
        // The store link comes last, after the reference and a blank line.
        String concat = shareBuilder.append(list6.get(viewPager6.getCurrentItem()).ayahNumber).append("\n\n").toString().concat("https://play.google.com/store/apps/details?id=com.example.app&hl=en");
        // The subject is the app_name string, read from the resources of the context returned by
        // LocaleHelper.wrapContext.
        intent.putExtra("android.intent.extra.SUBJECT", LocaleHelper.wrapContext(tafseerSurahContentActivity).getResources().getString(R.string.app_name));
        intent.putExtra("android.intent.extra.TEXT", concat);
        // The chooser lets the user pick the receiving app each time the button is clicked.
        tafseerSurahContentActivity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
