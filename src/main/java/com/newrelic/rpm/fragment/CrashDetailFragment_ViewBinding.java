/*
 * Attaches the views of the crash detail screen to a CrashDetailFragment's fields and clears them
 * again. The constructor looks up each view by id under the given root and casts it to the named
 * class, including the view pager, tab strip, empty-state image, spinner, chart, drag layout and
 * toolbar. unbind() nulls the same fields and then its own target, so only the first unbind on a
 * binding succeeds.
 */
package com.newrelic.rpm.fragment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.newrelic.rpm.R;
import com.newrelic.rpm.view.NRTextView;
import com.newrelic.rpm.view.NRViewPager;
import com.wang.avi.AVLoadingIndicatorView;

import github.chenupt.dragtoplayout.DragTopLayout;

public class CrashDetailFragment_ViewBinding<T extends CrashDetailFragment> implements Unbinder {
  protected T target;

  public CrashDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has a different class; the
    // field name in quotes goes into that error.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.crash_detail_parent, "field 'mParent'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.crash_detail_viewpager, "field 'mViewPager'", NRViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.crash_detail_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.crash_detail_no_data, "field 'mEmptyView'", ImageView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.crash_detail_spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
    // LineChart is from the MPAndroidChart library and DragTopLayout from the dragtoplayout
    // library, so the layout must use those classes at these ids.
    target.mDetailChart = Utils.findRequiredViewAsType(source, R.id.crash_detail_chart, "field 'mDetailChart'", LineChart.class);
    target.mDragLayout = Utils.findRequiredViewAsType(source, R.id.crash_detail_dragtop, "field 'mDragLayout'", DragTopLayout.class);
    target.mChartButton = Utils.findRequiredViewAsType(source, R.id.crash_detail_chart_button, "field 'mChartButton'", TextView.class);
    target.mExceptionName = Utils.findRequiredViewAsType(source, R.id.crash_detail_exception_name, "field 'mExceptionName'", NRTextView.class);
    // The toolbar's id begins with fragment_ rather than crash_detail_, unlike the other ids here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_crash_detail_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, after target has been cleared, throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mParent = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mEmptyView = null;
    target.mSpinner = null;
    target.mDetailChart = null;
    target.mDragLayout = null;
    target.mChartButton = null;
    target.mExceptionName = null;
    target.mToolbar = null;

    // Dropping the reference leaves the fragment free of this binding.
    this.target = null;
  }
}
