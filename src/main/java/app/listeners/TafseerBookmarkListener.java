/*
 * Handles two kinds of click, chosen by type. For type 0 it flips the bookmark of the ayah on the
 * ViewPager's current page, updating the icon, the in-memory bookMark string and the database row
 * together, and stamps a time only when bookmarking. Any other type treats data as an Intent, adds
 * category "chahal" and starts it from the MoreFragment host.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahContentActivity;
import com.cyberix.rahihijaziurducalender.fragment.MoreFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.database.AppDatabase2;
import app.model.TafseerResponse;

// Toggles the bookmark of the current tafseer page, or opens a category from MoreFragment.
public final class TafseerBookmarkListener implements View.OnClickListener {
	public final int type;
	public final Object data;
	public final Object host;

	/**
	 * Takes data before type, unlike the field order; callers pass payload, type, host.
	 */
	public TafseerBookmarkListener(Object data, int type, Object host) {
		this.type = type;
		this.data = data;
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0: {
				TafseerResponse mTafseerContent = (TafseerResponse) data;
				TafseerSurahContentActivity this$0 = (TafseerSurahContentActivity) host;
				// A null bookMark is handled like "0": both lead to bookmarking, and only the
				// exact string "1" unbookmarks.
				if (mTafseerContent.ayahs.get(this$0.viewPager.getCurrentItem()).bookMark != null) {
					if (mTafseerContent.ayahs.get(this$0.viewPager.getCurrentItem()).bookMark.equals("1")) {
						this$0.bookmarkView.setImageResource(R.drawable.ic_bookmark_tafseer);
						mTafseerContent.ayahs.get(this$0.viewPager.getCurrentItem()).bookMark = "0";
						// Unbookmarking stores "0" with a null date, keyed by the ayah's surah and
						// ayah numbers.
						AppDatabase2.getInstance().updateBookmark(mTafseerContent.ayahs
								.get(this$0.viewPager.getCurrentItem()).surahNumber, mTafseerContent.ayahs.get(this$0.viewPager.getCurrentItem()).ayahNumber, null, "0");
					} else {
						this$0.bookmarkView.setImageResource(R.drawable.ic_bookmark_filled);
						mTafseerContent.ayahs.get(this$0.viewPager.getCurrentItem()).bookMark = "1";
						Date currentTime = new Date();
						// Formats the bookmark time in the default locale as year-month-day
						// followed by a 12-hour hh:mm.
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm");
						String date = formatter.format(currentTime);
						AppDatabase2.getInstance().updateBookmark(mTafseerContent.ayahs
								.get(this$0.viewPager.getCurrentItem()).surahNumber, mTafseerContent.ayahs.get(this$0.viewPager.getCurrentItem()).ayahNumber, date, "1");
					}
				} else {
					this$0.bookmarkView.setImageResource(R.drawable.ic_bookmark_filled);
					mTafseerContent.ayahs.get(this$0.viewPager.getCurrentItem()).bookMark = "1";
					Date currentTime = new Date();
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm");
					String date = formatter.format(currentTime);
					AppDatabase2.getInstance().updateBookmark(mTafseerContent.ayahs
									.get(this$0.viewPager.getCurrentItem()).surahNumber, mTafseerContent.ayahs.get(this$0.viewPager.getCurrentItem()).ayahNumber,
							date, "1");
				}
				break;
			}
			default: {
				Intent intent = (Intent) data;
				MoreFragment this$0 = (MoreFragment) host;
				// The caller builds the Intent; this branch only adds the category before starting
				// it.
				intent.putExtra("category", "chahal");
				this$0.startActivity(intent);
				break;
			}
		}
	}
}
