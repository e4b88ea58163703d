/*
 * Builds a plain-text share from the values captured at construction and opens the system chooser
 * from the search activity. The text runs reference, arabic, urdu and hindi in that order, each
 * separated by a blank line, and ends with a store link; the subject is the localized app name.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.TafseerSearchActivity;

import app.format.LocaleHelper;

// Shares the reference, arabic text and translations as plain text.
public final class TafseerShareListener implements View.OnClickListener {

	public final String refrence;
	public final String arabic;
	public final String urdu;
	public final String hindi;
	public final TafseerSearchActivity activity;

	public TafseerShareListener(String refrence, String arabic, String urdu, String hindi, TafseerSearchActivity activity) {
		this.refrence = refrence;
		this.arabic = arabic;
		this.urdu = urdu;
		this.hindi = hindi;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("text/plain");

		Context context = activity;
		// Uses string concatenation, so a null value appears as the word null in the shared text.
		String title = refrence + "\n\n" + arabic;
		String trans = urdu;
		String url = "\n\n" + hindi + "\n\nhttps://play.google.com/store/apps/details?id=com.example.app&hl=en";

		// Add subject Here
		share.putExtra(Intent.EXTRA_SUBJECT, LocaleHelper.wrapContext(context).getResources().getString(R.string.app_name));
		share.putExtra(Intent.EXTRA_TEXT, title + "\n\n" + trans + url);
		context.startActivity(Intent.createChooser(share, "Share via"));

	}
}
