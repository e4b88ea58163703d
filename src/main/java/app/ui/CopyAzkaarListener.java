/*
 * Copies a dua row's heading and Arabic text to the clipboard, with a blank line between them, and
 * confirms with a long "Copied" toast. The adapter is used only for its context.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class CopyAzkaarListener implements View.OnClickListener {
    public final DuaAdapter adapter;
    public final DuaAdapter.DuaViewHolder holder;

    public CopyAzkaarListener(DuaAdapter adapter, DuaAdapter.DuaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ClipboardManager cb = (ClipboardManager) this.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Both texts are read from the holder's views at tap time, so the copy matches what the
        // row currently displays.
        cb.setPrimaryClip(ClipData.newPlainText("Page Copied", this.holder.headingText.getText().toString() + "\n\n" + this.holder.arabicText.getText().toString()));
        Toast.makeText(this.adapter.context, "Copied", Toast.LENGTH_LONG).show();
    }
}
