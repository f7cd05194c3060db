/*
 * Finds the card container and loading spinner in the given root view and stores them on the
 * fragment after the base detail binding has run; unbind clears both fields after the base unbind.
 */
package com.newrelic.rpm.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

public class SyntheticsDetailFragment_ViewBinding<T extends SyntheticsDetailFragment>
    extends BaseDetailFragment_ViewBinding<T> {

  public SyntheticsDetailFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if the view is missing or is not of the given class.
    target.container = Utils.findRequiredViewAsType(source, R.id.detail_card_holder, "field 'container'",
        LinearLayout.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.detail_spinner, "field 'mSpinner'",
        AVLoadingIndicatorView.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.container = null;
    target.mSpinner = null;
  }
}
