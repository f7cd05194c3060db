/*
 * Binds four views and one themed drawable from an inflated layout into a BaseDetailFragment, and
 * clears the view fields again on unbind. The constructor looks up each view by id and fails if
 * the view is absent or of the wrong type, and unbind may run only once.
 */
package com.newrelic.rpm.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class BaseDetailFragment_ViewBinding<T extends BaseDetailFragment> implements Unbinder {
  protected T target;

  public BaseDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field text is used in the error thrown when the id is not found under source.
    target.mProductColorStrip = Utils.findRequiredView(source, R.id.detail_color_strip, "field 'mProductColorStrip'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.detail_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.timepickerText = Utils.findRequiredViewAsType(source, R.id.time_button, "field 'timepickerText'", Button.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The drawable is resolved with the context's theme, and unbind leaves this field set.
    target.inactiveCircle = Utils.getDrawable(res, theme, R.drawable.inactive_circle);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProductColorStrip = null;
    target.swipeRefreshLayout = null;
    target.toolbar = null;
    target.timepickerText = null;

    this.target = null;
  }
}
