/*
 * Binds the view fields of MPAppTransDetailFragment to views found by id in an inflated layout,
 * and clears them again on unbind. The constructor needs the layout already inflated, since every
 * lookup requires its view to exist. unbind is to be called once, when the views are torn down, so
 * that the fragment keeps no stale view references afterwards.
 */
package com.newrelic.rpm.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

public class MPAppTransDetailFragment_ViewBinding<T extends MPAppTransDetailFragment> implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses null to detect a repeated
   * call.
   */
  protected T target;

  public MPAppTransDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another class, so a layout mismatch fails here at bind time.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.apptrans_graph_scrollview, "field 'mScrollView'", ScrollView.class);
    target.mCardParent = Utils.findRequiredViewAsType(source, R.id.apptrans_card_parent, "field 'mCardParent'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.apptrans_detail_empty_image, "field 'mEmptyView'", ImageView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.apptrans_detail_progress_spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
    // mParentView, mBg and mDetailColorStrip are fetched as plain Views with no type check, so any
    // widget with these ids satisfies them.
    target.mParentView = Utils.findRequiredView(source, R.id.apptrans_detail_parent, "field 'mParentView'");
    target.mName = Utils.findRequiredViewAsType(source, R.id.app_trans_name, "field 'mName'", TextView.class);
    target.mVal = Utils.findRequiredViewAsType(source, R.id.app_trans_val, "field 'mVal'", TextView.class);
    target.mBg = Utils.findRequiredView(source, R.id.app_trans_bg, "field 'mBg'");
    target.mTransRowParent = Utils.findRequiredViewAsType(source, R.id.apptrans_row_layout, "field 'mTransRowParent'", RelativeLayout.class);
    target.mDetailColorStrip = Utils.findRequiredView(source, R.id.apptrans_detail_color_strip, "field 'mDetailColorStrip'");
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing silently, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;
    target.mCardParent = null;
    target.mEmptyView = null;
    target.mSpinner = null;
    target.mParentView = null;
    target.mName = null;
    target.mVal = null;
    target.mBg = null;
    target.mTransRowParent = null;
    target.mDetailColorStrip = null;

    // Dropping the reference lets the fragment be collected even if this binder object is still
    // held.
    this.target = null;
  }
}
