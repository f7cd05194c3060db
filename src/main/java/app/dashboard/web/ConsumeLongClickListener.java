/*
 * Consumes every long press by returning true, so the view's default long-press handling is
 * skipped.
 */
package app.dashboard.web;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return true;
    }
}
