/*
 * Fills the public view fields of a HealthmapViewHolder from its item view and clears them again
 * on unbind. Typed lookups check each view's class against its field and throw with the quoted
 * field name on a mismatch or a missing view; fields declared as plain View use the untyped
 * lookup. unbind nulls all twelve fields, then drops the target, so a second call throws.
 */
package com.newrelic.rpm.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class HealthmapViewHolder_ViewBinding<T extends HealthmapViewHolder> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    public HealthmapViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.expand = Utils.findRequiredView(source, R.id.item_expand, "field 'expand'");
        target.name = Utils.findRequiredViewAsType(source, R.id.item_name_text, "field 'name'", TextView.class);
        target.violationCount = Utils.findRequiredViewAsType(source, R.id.item_violations_count, "field 'violationCount'", TextView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.item_no_data, "field 'noData'", TextView.class);
        target.stoplight = Utils.findRequiredView(source, R.id.item_stoplight, "field 'stoplight'");
        // The custom host squares view gets the same class check as the framework widgets.
        target.hostHolder = Utils.findRequiredViewAsType(source, R.id.item_host_holder, "field 'hostHolder'", NRHealthmapHostSquaresView.class);
        target.stoplightParent = Utils.findRequiredView(source, R.id.item_title_and_stoplight_parent, "field 'stoplightParent'");
        // The lookup fails unless the view under this id is a support-library ViewPager.
        target.swipeView = Utils.findRequiredViewAsType(source, R.id.item_view_switcher, "field 'swipeView'", ViewPager.class);
        target.indicator = Utils.findRequiredView(source, R.id.indicator_holder, "field 'indicator'");
        target.link = Utils.findRequiredViewAsType(source, R.id.item_link, "field 'link'", TextView.class);
        target.linkIcon = Utils.findRequiredViewAsType(source, R.id.item_color_square, "field 'linkIcon'", ImageView.class);
        target.linkHolder = Utils.findRequiredView(source, R.id.item_link_holder, "field 'linkHolder'");
    }

    @Override public void unbind() {
        T target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.expand = null;
        target.name = null;
        target.violationCount = null;
        target.noData = null;
        target.stoplight = null;
        target.hostHolder = null;
        target.stoplightParent = null;
        target.swipeView = null;
        target.indicator = null;
        target.link = null;
        target.linkIcon = null;
        target.linkHolder = null;

        // Cleared last, so that any later unbind call fails the check above.
        this.target = null;
    }
}
