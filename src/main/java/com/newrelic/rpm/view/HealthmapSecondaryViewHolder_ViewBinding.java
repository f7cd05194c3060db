/*
 * Fills the public view fields of a HealthmapSecondaryViewHolder from its item view and clears
 * them again on unbind. The constructor looks up each id with the required-view helpers, which
 * throw with the quoted field name when a view is missing or, for the typed lookups, of the wrong
 * class. unbind nulls every field and then drops the target, so each binding can be unbound only
 * once.
 */
package com.newrelic.rpm.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class HealthmapSecondaryViewHolder_ViewBinding<T extends HealthmapSecondaryViewHolder> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
     */
    protected T target;

    public HealthmapSecondaryViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.host_name_text, "field 'name'", TextView.class);
        target.criticalCount = Utils.findRequiredViewAsType(source, R.id.host_critical_count, "field 'criticalCount'", TextView.class);
        target.warningCount = Utils.findRequiredViewAsType(source, R.id.host_warning_count, "field 'warningCount'", TextView.class);
        target.stoplight = Utils.findRequiredViewAsType(source, R.id.host_stoplight, "field 'stoplight'", ImageView.class);
        target.incidentsHolder = Utils.findRequiredViewAsType(source, R.id.host_incidents_layout, "field 'incidentsHolder'", LinearLayout.class);
        // Fields declared as plain View use the untyped lookup, so no class check is made for
        // them.
        target.expandingIncidentsHolder = Utils.findRequiredView(source, R.id.host_incidents_expanding_parent, "field 'expandingIncidentsHolder'");
        target.linkIcon = Utils.findRequiredViewAsType(source, R.id.host_color_square, "field 'linkIcon'", ImageView.class);
        target.link = Utils.findRequiredViewAsType(source, R.id.host_link, "field 'link'", TextView.class);
        target.linkHolder = Utils.findRequiredView(source, R.id.host_link_holder, "field 'linkHolder'");
        target.expandParent = Utils.findRequiredView(source, R.id.item_title_and_stoplight_parent, "field 'expandParent'");
    }

    @Override public void unbind() {
        T target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name = null;
        target.criticalCount = null;
        target.warningCount = null;
        target.stoplight = null;
        target.incidentsHolder = null;
        target.expandingIncidentsHolder = null;
        target.linkIcon = null;
        target.link = null;
        target.linkHolder = null;
        target.expandParent = null;

        // Clearing the target last is what makes a repeated call fail the check above.
        this.target = null;
    }
}
