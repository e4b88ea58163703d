/*
 * Copies the azkaar text shown in a row to the clipboard under the label "Page Copied" and shows a
 * long "Copied" toast, using the owning adapter's context for both.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class PageCopyListener implements View.OnClickListener {
    public final AzkaarListAdapter adapter;
    public final AzkaarListAdapter.AzkaarViewHolder holder;

    public PageCopyListener(AzkaarListAdapter adapter, AzkaarListAdapter.AzkaarViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ClipboardManager cb = (ClipboardManager) this.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read from the view, so it is the trimmed text that onBindViewHolder set.
        cb.setPrimaryClip(ClipData.newPlainText("Page Copied", this.holder.textView.getText().toString()));
        Toast.makeText(this.adapter.context, "Copied", Toast.LENGTH_LONG).show();
    }
}
