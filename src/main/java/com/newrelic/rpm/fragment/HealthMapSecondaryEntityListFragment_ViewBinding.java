/*
 * Fills the view fields and resource values of a HealthMapSecondaryEntityListFragment from an
 * inflated layout root. The constructor looks up five views by id and then reads three colors and
 * one pixel size from the source view's context, using both its resources and its theme. unbind
 * clears only the five view fields and leaves the colors and the size in place. It can succeed
 * just once per binding.
 */
package com.newrelic.rpm.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HealthMapSecondaryEntityListFragment_ViewBinding<T extends HealthMapSecondaryEntityListFragment> implements Unbinder {
  protected T target;

  public HealthMapSecondaryEntityListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted field name appears in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.healthmap_secondary_recycler, "field 'mListView'", RecyclerView.class);
    target.mEmptyImage = Utils.findRequiredView(source, R.id.list_empty_text, "field 'mEmptyImage'");
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
    target.mProductColorStrip = Utils.findRequiredView(source, R.id.product_color_strip, "field 'mProductColorStrip'");

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();

    // Reading colors through the theme lets theme-dependent color resources resolve correctly.
    target.defaultCardColor = Utils.getColor(res, theme, R.color.healthmap_default_card);
    target.warningCardColor = Utils.getColor(res, theme, R.color.healthmap_warning_card);
    target.violationCardColor = Utils.getColor(res, theme, R.color.healthmap_viaolation_card);
    // getDimensionPixelSize converts the dimension to a whole number of pixels.
    target.bottomMargin = res.getDimensionPixelSize(R.dimen.margin_top_row_chart);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds the target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mListView = null;
    target.mEmptyImage = null;
    target.mSpinner = null;
    target.mProductColorStrip = null;

    // Dropping the reference lets the fragment be released, and it also marks this binding as
    // spent.
    this.target = null;
  }
}
