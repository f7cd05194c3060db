/*
 * Copies theme-resolved colors and localized strings from the given Context's resources into the
 * fields of a HawthornViolationsAdapter. Later, unbind drops this object's reference to that
 * adapter.
 */
package com.newrelic.rpm.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class HawthornViolationsAdapter_ViewBinding<T extends HawthornViolationsAdapter> implements Unbinder {
    /**
     * Held only so that unbind can detect a second call. It is set to null once cleared.
     */
    protected T target;

    @Deprecated
    public HawthornViolationsAdapter_ViewBinding(T target, View source) {
        // Delegates using the view's own Context, so colors and strings resolve against that
        // view's resources and theme.
        this(target, source.getContext());
    }

    public HawthornViolationsAdapter_ViewBinding(T target, Context context) {
        this.target = target;

        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.defaultColor = Utils.getColor(res, theme, R.color.nr_text_color_default);
        target.red = Utils.getColor(res, theme, R.color.nr_health_red);
        // The field named orange receives the yellow health color resource.
        target.orange = Utils.getColor(res, theme, R.color.nr_health_yellow);
        target.green = Utils.getColor(res, theme, R.color.nr_health_green);
        target.violated = res.getString(R.string.violated);
        target.isViolating = res.getString(R.string.is_violating);
        target.criticalViolation = res.getString(R.string.critical_violation);
        target.warningViolation = res.getString(R.string.warning_violation);
        target.nrqlLinkTextString = res.getString(R.string.nrql_link_text);
        target.inString = res.getString(R.string.in);
        target.thresholdLabel = res.getString(R.string.threshold);
        target.nrqlLabel = res.getString(R.string.nrql_query);
        target.goTo = res.getString(R.string.go_to);
        target.violaionString = res.getString(R.string.violation);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast here. Only this reference is cleared; the colors and strings
        // already copied into the adapter stay in place.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
    }
}
