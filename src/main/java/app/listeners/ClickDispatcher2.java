/*
 * Routes clicks from several screens through one listener. The constructor stores an action number
 * and the object that owns the click, and onClick casts that object to the screen type the number
 * stands for before acting on it. Numbers 0 to 8 each map to one screen, and any other number
 * treats the target as MoreFragment and opens settings. A mismatched number and target fails with
 * a ClassCastException at click time, so callers must pass the matching host.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.ArticleActivity;
import com.cyberix.rahihijaziurducalender.activities.ArticleSearchActivity;
import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;
import com.cyberix.rahihijaziurducalender.activities.AzkaarDetailActivity;
import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.QuraanPDFParaList;
import com.cyberix.rahihijaziurducalender.activities.SalatActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatSetting;
import com.cyberix.rahihijaziurducalender.activities.SettingActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahListActivity;
import com.cyberix.rahihijaziurducalender.activities.WebViewNewsActivity;
import com.cyberix.rahihijaziurducalender.fragment.MoreFragment;

import java.util.Objects;

import app.database.AppDatabase2;
import fonts.FontHelper;
import app.format.LocaleHelper;

// Consolidates simple {@link View.OnClickListener} implementations.
public final class ClickDispatcher2 implements View.OnClickListener {

	/**
	 * Picks the branch in onClick, and so decides which type target must have.
	 */
	public final int action;
	public final Object target;

	public ClickDispatcher2(int action, Object target) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0: {
				// ArticleActivity: open article search.
				final ArticleActivity this$0 = (ArticleActivity) target;
				Context context = this$0;
				Intent intent = new Intent(context, ArticleSearchActivity.class);
				context.startActivity(intent);
				return;
			}
			case 1: {
				// AzkaarDetailActivity: decrement count for incomplete dhikr.
				final AzkaarDetailActivity this$0 = (AzkaarDetailActivity) target;
				Context context = this$0;
				// Once the count holds the localized complete string it is no longer numeric, so
				// the tap is ignored before parseInt can reach it.
				if (Objects.equals(this$0.azkaar.count, LocaleHelper.wrapContext(context).getResources().getString(R.string.complete)))
					return;

				String s = this$0.azkaar.count;
				// Counts down one per tap: "3" becomes "2", and at "1" the count becomes the
				// complete string instead of "0". A value of 0 or below is left as it is.
				int count = Integer.parseInt(s);
				if (count > 1) {
					this$0.azkaar.count = (count - 1) + "";
					this$0.countView.setText(this$0.azkaar.count);
				} else if (count == 1) {
					this$0.countView.setText(LocaleHelper.wrapContext(context).getResources().getString(R.string.complete));
					this$0.azkaar.count = LocaleHelper.wrapContext(context).getResources().getString(R.string.complete);
				}
				return;
			}
			case 2: {
				// MainActivity: open left drawer.
				final MainActivity this$0 = (MainActivity) target;
				try {
					// DrawerLayout throws IllegalArgumentException when it has no drawer with
					// START gravity; that case is swallowed, so the tap does nothing.
					this$0.drawerLayout.openDrawer(GravityCompat.START);
				} catch (IllegalArgumentException e) {
					// ignore
				}
				return;
			}
			case 3: {
				// QuraanPDFParaList: back.
				final QuraanPDFParaList this$0 = (QuraanPDFParaList) target;
				this$0.onBackPressed();
				return;
			}
			case 4: {
				// SalatActivity: open azan scheduler.
				final SalatActivity this$0 = (SalatActivity) target;
				Context context = this$0;
				context.startActivity(new Intent(context, AzaanSchedulerActivity.class));
				return;
			}
			case 5: {
				// SalatSetting: subtract minute from Zuhar time.
				final SalatSetting this$0 = (SalatSetting) target;
				try {
					// Lowers the shown offset by one and saves it before updating the text, e.g.
					// "5" becomes 4 in the store and on screen. Non-numeric text makes parseInt
					// throw, so nothing is saved; there is no lower bound, so the value can go
					// negative.
					int minute = Integer.parseInt(this$0.zuharAddMinuteText.getText()
							.toString()) - 1;
					AppDatabase2.getInstance().saveSalatSetting("zuhar", minute);
					this$0.zuharAddMinuteText.setText(minute + "");
				} catch (Exception e) {
					System.out.print(e.getMessage());
				}
				return;
			}
			case 6: {
				// SettingActivity: select calculation method 2.
				final SettingActivity this$0 = (SettingActivity) target;
				this$0.setCalculationMethod(2);
				return;
			}
			case 7: {
				// TafseerSurahListActivity: open goto dialog.
				final TafseerSurahListActivity this$0 = (TafseerSurahListActivity) target;
				final Dialog dialog = new Dialog(this$0);
				Context context = this$0;
				dialog.setContentView(R.layout.goto_dialog);
				TextView heading = dialog.findViewById(R.id.goto_dialog_heading);
				EditText surah_no = dialog.findViewById(R.id.goto_dialog_surah);
				EditText ayat_no = dialog.findViewById(R.id.goto_dialog_ayat);
				TextView cancel = dialog.findViewById(R.id.goto_dialog_cancel);
				TextView ok = dialog.findViewById(R.id.goto_dialog_ok);
				heading.setTypeface(FontHelper.getTypeface(context));
				// The ok listener receives both input fields, the activity and the dialog; cancel
				// reuses MenuClickListener with action 5 on the same dialog.
				ok.setOnClickListener(new SurahSearchClickListener(surah_no, this$0, ayat_no, dialog));
				cancel.setOnClickListener(new MenuClickListener(dialog, 5));
				dialog.show();
				return;
			}
			case 8: {
				// WebViewNewsActivity: back.
				final WebViewNewsActivity this$0 = (WebViewNewsActivity) target;
				this$0.onBackPressed();
				return;
			}
			default: {
				// MoreFragment: open settings.
				final MoreFragment this$0 = (MoreFragment) target;
				// getContext() is null while the fragment is detached; the intent is started
				// through the fragment itself.
				Context context = this$0.getContext();
				Intent intent = new Intent(context, SettingActivity.class);
				this$0.startActivity(intent);
				return;
			}
		}
	}
}
