/*
 * Long-click handler that copies a fixed string to the system clipboard as plain text labeled JSON
 * and confirms with a short toast. Failures are caught and shown as a toast, and both paths return
 * true, so the long click is always consumed.
 */
package app.ui.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class CopyOnLongClickListener implements View.OnLongClickListener {
    public final Context context;
    public final String text;

    public CopyOnLongClickListener(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        Context context = this.context;
        String text = this.text;
        try {
            ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("JSON", text));
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, "Copied...", 0).show();
            return true;
        } catch (Exception unused) {
            Toast.makeText(context, "Unable to copy. Text is too large.", 0).show();
            return true;
        }
    }
}
