/*
 * Binds the seven views of the healthmap filter list screen onto fields of the fragment passed in,
 * and clears them again. The constructor looks up each view by resource ID inside the given root
 * view. unbind nulls the same fields and then its own target reference, so each binding can be
 * unbound only once.
 */
package com.newrelic.rpm.fragment;

import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

import org.apmem.tools.layouts.FlowLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HealthmapFilterListFragment_ViewBinding<T extends HealthmapFilterListFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so construction fails with a message naming the field if source lacks
   * any of these IDs.
   */
  public HealthmapFilterListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.healthmap_filters_list, "field 'listView'", StickyListHeadersListView.class);
    target.parent = Utils.findRequiredView(source, R.id.healthmap_filters_parent, "field 'parent'");
    target.filterAreaLowerShadow = Utils.findRequiredView(source, R.id.lower_shadow, "field 'filterAreaLowerShadow'");
    target.noDataView = Utils.findRequiredView(source, R.id.healthmap_filters_empty_view, "field 'noDataView'");
    target.searchView = Utils.findRequiredViewAsType(source, R.id.healthmap_filters_search, "field 'searchView'", SearchView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.healthmap_filters_spinner, "field 'spinner'", AVLoadingIndicatorView.class);
    target.filterHolder = Utils.findRequiredViewAsType(source, R.id.filter_selected, "field 'filterHolder'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.parent = null;
    target.filterAreaLowerShadow = null;
    target.noDataView = null;
    target.searchView = null;
    target.spinner = null;
    target.filterHolder = null;

    this.target = null;
  }
}
