/*
 * Binds the views of the KPI charts layout into a KpiChartsFragment and clears them again. The
 * constructor looks up each required view by id under the given root view, checking its type where
 * one is named, and also loads a string resource into the fragment. unbind nulls the five view
 * fields and then the stored target, so it works only once per binding.
 */
package com.newrelic.rpm.fragment;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

public class KpiChartsFragment_ViewBinding<T extends KpiChartsFragment> implements Unbinder {
  protected T target;

  public KpiChartsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, R.id.kpi_spinner, "field 'spinner'", AVLoadingIndicatorView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.kpi_card_holder, "field 'container'", LinearLayout.class);
    target.timepickerText = Utils.findRequiredViewAsType(source, R.id.kpi_timeframe, "field 'timepickerText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.kpi_toolbar, "field 'toolbar'", Toolbar.class);
    // productColorStrip is bound as a plain View, so no type check happens for it.
    target.productColorStrip = Utils.findRequiredView(source, R.id.kpi_color_strip, "field 'productColorStrip'");

    Resources res = source.getResources();
    // timeFrameString is a resource value rather than a view, so unbind leaves it in place.
    target.timeFrameString = res.getString(R.string.time_window);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinner = null;
    target.container = null;
    target.timepickerText = null;
    target.toolbar = null;
    target.productColorStrip = null;

    this.target = null;
  }
}
