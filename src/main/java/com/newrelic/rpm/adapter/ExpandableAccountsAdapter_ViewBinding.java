/*
 * Loads drawables, colors and a lock string from resources into an ExpandableAccountsAdapter; no
 * views are bound.
 */
package com.newrelic.rpm.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class ExpandableAccountsAdapter_ViewBinding<T extends ExpandableAccountsAdapter> implements Unbinder {
    protected T target;

    /** @deprecated Use {@link #ExpandableAccountsAdapter_ViewBinding(T, Context)} for a {@link View} constructor. */
    @Deprecated
    public ExpandableAccountsAdapter_ViewBinding(T target, View view) {
        // Only the view's Context is used.
        this(target, view.getContext());
    }

    public ExpandableAccountsAdapter_ViewBinding(T target, Context context) {
        this.target = target;

        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        // Drawables and colors are resolved against the Context's theme, so themed attributes
        // follow the caller's theme.
        target.selectedBar = Utils.getDrawable(res, theme, R.drawable.account_bar_selected);
        target.unselectedBar = Utils.getDrawable(res, theme, R.drawable.account_bar_unselected);
        target.expandDrawable = Utils.getDrawable(res, theme, R.drawable.down_arrow);
        target.collapseDrawable = Utils.getDrawable(res, theme, R.drawable.down_arrow);
        target.nonActiveColor = Utils.getColor(res, theme, R.color.nr_health_inactive);
        target.activeColor = Utils.getColor(res, theme, R.color.nr_text_color_default);
        target.lockString = res.getString(R.string.nr_lock);
    }

    /**
     * Drops only this binding's reference to the target, leaving the resource fields on the
     * adapter assigned. A second call throws.
     */
    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;
    }
}
