package app.ui;

import android.content.Intent;
import android.view.View;

import com.cyberix.rahihijaziurducalender.R;

/**
 * OnClick event for Dua share.
 */
public final class DuaShareListener implements View.OnClickListener
{

    /**
     * Adapter whose context starts the share chooser.
     */
    public final DuaAdapter adapter;

    /**
     * View holder of the dua to share.
     */
    public final DuaAdapter.DuaViewHolder holder;

    /**
     * Constructor for the listener.
     */
    public DuaShareListener(DuaAdapter adapter, DuaAdapter.DuaViewHolder holder)
    {
        // Assigning values to globals
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Reads the holder's heading and Arabic text when clicked, so the share shows exactly what
     * that row displays at that moment.
     */
    @Override
    public void onClick(View view)
    {
        // Creating sharing Intent with implicit intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The plain text type lets any app that accepts text appear in the chooser.
        shareIntent.setType("text/plain");

        // Preparing text content to share with dua heading
        String shareBodyText =
             this.holder.headingText.getText().toString() + "\n\n" +
             this.holder.arabicText.getText().toString() +
                "\n\n" + "https://play.google.com/store/apps/details?id=" +
                "com.example.datebook&hl=en";

        // Adding text content with subject to share intent
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.adapter.context.getResources().getString(R.string.app_name));
        // The body is the heading, a blank line, the Arabic text, a blank line, then the store
        // link.
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);

        // Starting intent with chooser
        this.adapter.context.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
