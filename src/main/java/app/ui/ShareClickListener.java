/*
 * Opens the system share chooser for one azkaar entry with the app name as subject. The plain-text
 * body is the entry's category, the row's displayed text and a fixed store link, with a blank line
 * between each.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cyberix.rahihijaziurducalender.R;

import app.model.AzkaarModel;

public final class ShareClickListener implements View.OnClickListener {
    public final AzkaarListAdapter adapter;
    public final AzkaarModel item;
    public final AzkaarListAdapter.AzkaarViewHolder holder;

    public ShareClickListener(AzkaarListAdapter adapter, AzkaarModel item, AzkaarListAdapter.AzkaarViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        String shareInfo = this.item.category + "\n\n" + this.holder.textView.getText().toString() + "\n\n" + "https://play.google.com/store/apps/details?id=com.example.app&hl=en";

        sendIntent.putExtra("android.intent.extra.SUBJECT", this.adapter.context.getResources().getString(R.string.app_name));
        sendIntent.putExtra("android.intent.extra.TEXT", shareInfo);
        // createChooser shows the picker on each share. Starting it from the adapter's context
        // needs no new-task flag, because AzkaarListAdapter is constructed with a
        // FragmentActivity.
        this.adapter.context.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
}
