/*
 * Resolves the color resource for a HeatmapXLabel's two color fields, using the given context's
 * resources and theme, and writes the value into both. Only resource values are bound, not views,
 * so unbind has no fields to clear: it only drops the target and throws if called twice.
 */
package com.newrelic.rpm.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class HeatmapXLabel_ViewBinding<T extends HeatmapXLabel> implements Unbinder {
    protected T target;

    /**
     * Takes the context from the source view and delegates to the context constructor.
     */
    @Deprecated
    public HeatmapXLabel_ViewBinding(T target, View source) {
        this(target, source.getContext());
    }

    public HeatmapXLabel_ViewBinding(T target, Context context) {
        this.target = target;

        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.textColor = Utils.getColor(res, theme, R.color.colorChartFontPrimary);
        target.bgColor = Utils.getColor(res, theme, R.color.colorChartFontPrimary);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
    }
}
