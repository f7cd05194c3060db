/*
 * Binds the drawer fragment's view fields to views found under source, and clears them again on
 * unbind. Utils fails on a missing view or a wrong type. unbind nulls the same seven fields and
 * drops the target, so it can succeed only once per binding.
 */
package com.newrelic.rpm.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class NavigationDrawerFragment_ViewBinding<T extends NavigationDrawerFragment> implements Unbinder {
    protected T target;

    public NavigationDrawerFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mDrawerListView = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'mDrawerListView'", ExpandableListView.class);
        target.mAccountName = Utils.findRequiredViewAsType(source, R.id.menu_account_name, "field 'mAccountName'", TextView.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.menu_account_email, "field 'mEmail'", TextView.class);
        target.mAccountImage = Utils.findRequiredViewAsType(source, R.id.menu_account_image, "field 'mAccountImage'", ImageView.class);
        target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.menu_parent, "field 'mParentLayout'", RelativeLayout.class);
        // indicator and mHeaderView are held as plain View, so no type check applies to them.
        target.indicator = Utils.findRequiredView(source, R.id.menu_account_up_indicator, "field 'indicator'");
        target.mHeaderView = Utils.findRequiredView(source, R.id.header_view, "field 'mHeaderView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call reaches this throw, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDrawerListView = null;
        target.mAccountName = null;
        target.mEmail = null;
        target.mAccountImage = null;
        target.mParentLayout = null;
        target.indicator = null;
        target.mHeaderView = null;

        this.target = null;
    }
}
