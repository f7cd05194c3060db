/*
 * Fills the public fields of an MBEventsViewHolder from its item view and clears them on unbind.
 * Each lookup is typed, so a view that is missing or of the wrong class makes the constructor
 * throw with the quoted field name. unbind nulls the five fields, then drops the target, so a
 * second call throws.
 */
package com.newrelic.rpm.view;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class MBEventsViewHolder_ViewBinding<T extends MBEventsViewHolder> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    protected T target;

    public MBEventsViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.date = Utils.findRequiredViewAsType(source, R.id.mb_event_date, "field 'date'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.mb_event_time, "field 'time'", TextView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.mb_event_summary, "field 'summary'", TextView.class);
        target.entityName = Utils.findRequiredViewAsType(source, R.id.mb_event_entity_name, "field 'entityName'", TextView.class);
        // The details view must be a TableLayout, or the lookup throws.
        target.detail = Utils.findRequiredViewAsType(source, R.id.mb_event_details_table, "field 'detail'", TableLayout.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.date = null;
        target.time = null;
        target.summary = null;
        target.entityName = null;
        target.detail = null;

        // Cleared last, so that any later unbind call fails the check above.
        this.target = null;
    }
}
