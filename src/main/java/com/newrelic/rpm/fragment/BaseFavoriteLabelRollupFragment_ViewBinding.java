/*
 * Attaches the views of a favorite and label rollup fragment's layout to that fragment's fields,
 * and detaches them later. The constructor looks up each view by resource id inside the given root
 * view, casts it to the expected widget type where one is named, and stores it on the target.
 * unbind() nulls every one of those fields and then drops its own target reference, so each
 * binding can be cleared only once.
 */
package com.newrelic.rpm.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.newrelic.rpm.view.NRButton;
import com.newrelic.rpm.view.NRTextView;

public class BaseFavoriteLabelRollupFragment_ViewBinding<T extends BaseFavoriteLabelRollupFragment> implements Unbinder {
  protected T target;

  public BaseFavoriteLabelRollupFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has the wrong
    // class; the quoted field name appears in that error message.
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.filtered_list_create_saved_filter, "field 'mSaveButton'", NRButton.class);
    target.mFilterSaveName = Utils.findRequiredViewAsType(source, R.id.filter_list_filter_name_edit_text, "field 'mFilterSaveName'", EditText.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.filtered_list_save_filter_parent, "field 'mParent'", RelativeLayout.class);
    target.mFavoriteButton = Utils.findRequiredViewAsType(source, R.id.filtered_list_filtered_favorite_button, "field 'mFavoriteButton'", ImageView.class);
    target.mFilteredByText = Utils.findRequiredViewAsType(source, R.id.filtered_list_filtered_by_text, "field 'mFilteredByText'", Toolbar.class);
    target.mCustomRollupName = Utils.findRequiredViewAsType(source, R.id.filter_custom_name, "field 'mCustomRollupName'", NRTextView.class);
    // These three fields take a plain View with no cast, so any widget class with these ids is
    // accepted.
    target.mProductColorStrip = Utils.findRequiredView(source, R.id.filtered_list_product_strip, "field 'mProductColorStrip'");
    target.mShadow = Utils.findRequiredView(source, R.id.filter_lower_shadow, "field 'mShadow'");
    target.mCustomShadow = Utils.findRequiredView(source, R.id.filter_custom_lower_shadow, "field 'mCustomShadow'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSaveButton = null;
    target.mFilterSaveName = null;
    target.mParent = null;
    target.mFavoriteButton = null;
    target.mFilteredByText = null;
    target.mCustomRollupName = null;
    target.mProductColorStrip = null;
    target.mShadow = null;
    target.mCustomShadow = null;

    this.target = null;
  }
}
