/*
 * Adds three views of the app detail layout to the bindings made by
 * BaseDetailFragment_ViewBinding. The base constructor binds its fields first, and unbind clears
 * the base fields before nulling the three views bound here.
 */
package com.newrelic.rpm.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

public class MPAppDetailFragment_ViewBinding<T extends MPAppDetailFragment> extends BaseDetailFragment_ViewBinding<T> {

  public MPAppDetailFragment_ViewBinding(T target, View source) {
    super(target, source);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.detail_spinner, "field 'spinner'", AVLoadingIndicatorView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.detail_card_holder, "field 'container'", LinearLayout.class);
    target.hostFilterText = Utils.findRequiredViewAsType(source, R.id.detail_host_filter_text, "field 'hostFilterText'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind runs, so these three fields can still be
    // cleared whatever the base class does with its stored target.
    MPAppDetailFragment target = (MPAppDetailFragment) this.target;
    super.unbind();

    target.spinner = null;
    target.container = null;
    target.hostFilterText = null;
  }
}
