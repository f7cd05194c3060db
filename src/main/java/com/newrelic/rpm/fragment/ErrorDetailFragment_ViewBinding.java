/*
 * Binds an ErrorDetailFragment's view fields to views found by id under a source view, loads two
 * string resources into it, and later clears the view fields. The constructor does every lookup at
 * once, so the layout must contain each listed id or construction fails. unbind undoes the view
 * bindings and may be called only once per binding object.
 */
package com.newrelic.rpm.fragment;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.newrelic.rpm.view.ExpandableTextView;

import github.chenupt.dragtoplayout.DragTopLayout;

public class ErrorDetailFragment_ViewBinding<T extends ErrorDetailFragment>
        implements Unbinder {
    protected T target;

    public ErrorDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so a layout mismatch shows up here rather than as a later
        // null.
        this.target.mErrorDate = Utils.findRequiredViewAsType(source, R.id.error_date_val, "field 'mErrorDate'", TextView.class);
        this.target.mErrorMsg = Utils.findRequiredViewAsType(source, R.id.error_msg_val, "field 'mErrorMsg'", ExpandableTextView.class);
        this.target.mErrorCount = Utils.findRequiredViewAsType(source, R.id.error_count_val, "field 'mErrorCount'", TextView.class);
        this.target.mErrorPath = Utils.findRequiredViewAsType(source, R.id.error_path_val, "field 'mErrorPath'", TextView.class);
        this.target.mTextExpander = Utils.findRequiredViewAsType(source, R.id.error_msg_expand_indicator, "field 'mTextExpander'", ImageView.class);
        this.target.mExpandTouchArea = Utils.findRequiredViewAsType(source, R.id.error_msg_parent, "field 'mExpandTouchArea'", LinearLayout.class);
        this.target.mViewPager = Utils.findRequiredViewAsType(source, R.id.error_viewpager, "field 'mViewPager'", ViewPager.class);
        this.target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.error_viewpager_tablayout, "field 'mTabLayout'", TabLayout.class);
        // These three are bound as plain View, so only their presence is checked, not their type.
        this.target.mParentView = Utils.findRequiredView(source, R.id.error_detail_parent, "field 'mParentView'");
        this.target.mProductColorStrip = Utils.findRequiredView(source, R.id.error_color_strip, "field 'mProductColorStrip'");
        this.target.mNavSeparator = Utils.findRequiredView(source, R.id.error_menu_lower_shadow, "field 'mNavSeparator'");
        this.target.mDragLayout = Utils.findRequiredViewAsType(source, R.id.error_detail_dragtop, "field 'mDragLayout'", DragTopLayout.class);

        // The strings come from the source view's resources, so they follow that view's
        // configuration, such as its locale.
        Resources res = source.getResources();
        this.target.mNoAttribute = res.getString(R.string.no_attribute);
        this.target.mNoStack = res.getString(R.string.no_stack);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only view fields are cleared; mNoAttribute and mNoStack keep their strings after unbind.
        target.mErrorDate = null;
        target.mErrorMsg = null;
        target.mErrorCount = null;
        target.mErrorPath = null;
        target.mTextExpander = null;
        target.mExpandTouchArea = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mParentView = null;
        target.mProductColorStrip = null;
        target.mNavSeparator = null;
        target.mDragLayout = null;

        // Dropping the reference releases the fragment from this binding and marks the binding as
        // already used.
        this.target = null;
    }
}
