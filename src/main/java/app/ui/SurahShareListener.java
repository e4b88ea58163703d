package app.ui;

import android.content.Intent;
import android.view.View;

import com.cyberix.rahihijaziurducalender.R;

/**
 * OnClick event for Surah share.
 */
public final class SurahShareListener implements View.OnClickListener {
    /**
     * Position of the post to share.
     */
    public final int position;

    /**
     * Adapter holding the posts and the context.
     */
    public final PublicPostAdapter surahAdapter;

    /**
     * Constructor for the listener.
     */
    public SurahShareListener(PublicPostAdapter surahAdapter, int position) {
        // Assigning values to globals
        this.surahAdapter = surahAdapter;
        // The position is fixed at construction, so the shared text is whatever feed.items holds
        // at that index when the click happens.
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Creating sharing Intent with implicit intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The body is the trimmed post text, a blank line, and the store link, with the app name
        // as the subject.
        shareIntent.setType("text/plain");

        // Preparing text content to share with the post text
        String shareBodyText = this.surahAdapter.feed.data.get(this.position).text.trim() + "\n\n" + "https://play.google.com/store/apps/details?id=" +
                "com.example.datebook&hl=en";

        // Adding text content with subject to share intent
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.surahAdapter.context.getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);

        // Starting intent with chooser
        this.surahAdapter.context.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
