/*
 * Finds the failure screen's parent, view pager, tab layout, empty-state image and spinner in the
 * root view and stores them on the fragment; unbind nulls those five fields and then its own
 * target.
 */
package com.newrelic.rpm.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.newrelic.rpm.view.NRViewPager;
import com.wang.avi.AVLoadingIndicatorView;

public class SyntheticsFailureDetailFragment_ViewBinding<T extends SyntheticsFailureDetailFragment> implements Unbinder {
    /**
     * Set on construction and nulled by unbind, after which the binding counts as cleared.
     */
    protected T target;

    public SyntheticsFailureDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Bound as a plain View with no class check, unlike the four below.
        target.mParent = Utils.findRequiredView(source, R.id.synthetics_failure_parent, "field 'mParent'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.synthetics_failure_detail_viewpager, "field 'mViewPager'", NRViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.synthetics_failure_detail_tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.synthetics_failure_detail_no_data, "field 'mEmptyView'", ImageView.class);
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.synthetics_failure_spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
    }

    @Override 
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mParent = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mEmptyView = null;
        target.mSpinner = null;

        this.target = null;
    }
}
