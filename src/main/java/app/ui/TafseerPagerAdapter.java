/*
 * Builds one ViewPager page per ayah of a TafseerResponse, showing a labelled detail line, the
 * Arabic ayah text, the translation and, when present, the tafseer. instantiateItem inflates and
 * fills a page, adds it to the container and returns the page view as its key. isViewFromObject
 * matches that key by identity, and destroyItem removes it. The view fields are reassigned on
 * every instantiateItem, so they point into the page built last, which may be a neighbour of the
 * visible one.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahContentActivity;

import fonts.FontHelper;
import app.prefs.IntPreferenceReader;
import app.model.TafseerResponse;
import app.text.TextJoiner;

public final class TafseerPagerAdapter extends PagerAdapter {
    public TextView ayatDetailView;
    public TextView ayatView;
    public CardView bismillahCard;
    public final Context context;
    public CardView tafseerCard;
    public TextView tafseerView;
    public TextView startingView;
    public TextView translationView;
    public final TafseerResponse results;

    @Override
    public final CharSequence getPageTitle(int position) {
        // Surah name, a space, then the ayah number; a surah named X at ayah 5 gives "X 5".
        return new StringBuilder(String.valueOf(results.ayahs.get(position).surahName)).append(" ").append(results.ayahs.get(position).ayahNumber).toString();
    }

    public TafseerPagerAdapter(TafseerSurahContentActivity context, TafseerResponse results) {
        this.context = context;
        this.results = results;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final Object instantiateItem(ViewGroup container, int position) {
        View ayatView = LayoutInflater.from(context).inflate(R.layout.tafseer_view_pager_item, container, false);
        ayatDetailView = (TextView) ayatView.findViewById(R.id.tafseer_ayat_detail);
        this.ayatView = (TextView) ayatView.findViewById(R.id.tafseer_ayat);
        translationView = (TextView) ayatView.findViewById(R.id.tafseer_translation);
        tafseerView = (TextView) ayatView.findViewById(R.id.tafseer);
        tafseerCard = (CardView) ayatView.findViewById(R.id.tafseer_cardview);
        bismillahCard = (CardView) ayatView.findViewById(R.id.bismillah_cardview);
        startingView = (TextView) ayatView.findViewById(R.id.starting_text);
        // Each part is "label value", parts separated by " | "
        StringBuilder builder = new StringBuilder();
        IntPreferenceReader.appendLabel(context, R.string.surahname, builder, " ");
        StringBuilder builder1 = TextJoiner.join(builder.append(results.ayahs.get(position).surahName).toString(), " | ");
        IntPreferenceReader.appendLabel(context, R.string.ayatno, builder1, " ");
        StringBuilder builder2 = TextJoiner.join(builder1.append(results.ayahs.get(position).ayahNumber).toString(), " | ");
        IntPreferenceReader.appendLabel(context, R.string.parano, builder2, " ");
        // The chain runs through five stages: surah name, ayah number, parah number, ruku in
        // parah, ruku in surah. Each appends its value, turns the builder into text and passes it
        // with " | " to TextJoiner.join, whose returned builder takes the next label.
        StringBuilder builder3 = TextJoiner.join(builder2.append(results.ayahs.get(position).parahNumber).toString(), " | ");
        IntPreferenceReader.appendLabel(context, R.string.rukupara, builder3, " ");
        StringBuilder builder4 = TextJoiner.join(builder3.append(results.ayahs.get(position).rukuParahNumber).toString(), " | ");
        IntPreferenceReader.appendLabel(context, R.string.rukusurah, builder4, " ");
        ayatDetailView.setText(builder4.append(results.ayahs.get(position).rukuSurahNumber).toString());
        ayatDetailView.setTypeface(FontHelper.getArabicFont(context));
        // The bismillah card is shown only on the last page, only when that ayah's text is not
        // itself the bismillah string (compared ignoring case), and only when the surah number is
        // not 9. With 7 ayahs only position 6 qualifies. The surah number is parsed only if the
        // first two tests pass, and it must then be an integer string or NumberFormatException is
        // thrown.
        if (results.ayahs.size() - 1 == position && !results.ayahs.get(position).ayahTextQalam.equalsIgnoreCase(context.getString(R.string.bismillah)) && Integer.parseInt(results.ayahs.get(position).surahNumber) != 9) {
            bismillahCard.setVisibility(View.VISIBLE);
            startingView.setText(context.getString(R.string.bismillah));
            startingView.setTypeface(FontHelper.getArabicFont(context));
        }
        this.ayatView.setText(results.ayahs.get(position).ayahTextQalam);
        this.ayatView.setTypeface(FontHelper.getArabicFont(context));
        translationView.setText(results.ayahs.get(position).translation);
        translationView.setTypeface(FontHelper.getBoldFont(context));
        // A null or whitespace-only tafseer hides the whole tafseer card instead of showing it
        // empty.
        if (results.ayahs.get(position).tafseer == null || results.ayahs.get(position).tafseer.trim().equals("")) {
            tafseerCard.setVisibility(View.GONE);
        } else {
            tafseerView.setText(results.ayahs.get(position).tafseer);
            tafseerView.setTypeface(FontHelper.getBoldFont(context));
        }
        container.addView(ayatView);
        return ayatView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on each notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of tafseer_view_pager_item to be a LinearLayout; any other
        // root throws ClassCastException.
        container.removeView((LinearLayout) object);
    }

    @Override
    public final int getCount() {
        // A missing response or ayah list gives zero pages, so the pager never calls
        // instantiateItem or getPageTitle on absent data.
        return (results == null || results.ayahs == null) ? 0 : results.ayahs.size();
    }
}
