/*
 * Finds the three views declared in MPBrowserDetailFragment by id in the inflated layout, after
 * the base binding has bound its own, and sets them back to null in unbind.
 */
package com.newrelic.rpm.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * A Butterknife binding class.
 *
 * Generated code -- Do not modify!
 */
public class MPBrowserDetailFragment_ViewBinding<T extends MPBrowserDetailFragment> extends BaseDetailFragment_ViewBinding<T> {
  public MPBrowserDetailFragment_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name is used in that error message.
    target.container = Utils.findRequiredViewAsType(source, R.id.detail_card_holder, "field 'container'", LinearLayout.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.detail_spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
    target.mProductColorStrip = Utils.findRequiredView(source, R.id.detail_color_strip, "field 'mProductColorStrip'");
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind, which may clear the stored reference.
    T target = this.target;

    super.unbind();

    target.container = null;
    target.mSpinner = null;
    target.mProductColorStrip = null;
  }
}
