/*
 * Binds the events fragment's list, empty and loading texts, floating button, filter count, colour
 * strip and hosts button onto a target, and reverses that in unbind. Only the hosts button gets a
 * click listener, which routes to onHostsClicked through a debouncing wrapper and is kept in a
 * field so unbind can detach it. The hosts string is read once at construction. unbind nulls the
 * view fields, clears the listener and the target, and throws if called again.
 */
package com.newrelic.rpm.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class MeatballzEventsFragment_ViewBinding<T extends MeatballzEventsFragment> implements Unbinder {
  protected T target;

  private View view2131624359;

  public MeatballzEventsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFAB = Utils.findRequiredViewAsType(source, R.id.meatballz_events_fab, "field 'mFAB'", FloatingActionButton.class);
    target.eventsList = Utils.findRequiredViewAsType(source, R.id.meatballz_events_list, "field 'eventsList'", RecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.meatballz_events_empty_text, "field 'emptyText'", TextView.class);
    target.productColorStrip = Utils.findRequiredView(source, R.id.meatballz_events_product_strip, "field 'productColorStrip'");
    target.mRetrievingDataText = Utils.findRequiredViewAsType(source, R.id.meatballz_events_retrieving_data_text, "field 'mRetrievingDataText'", TextView.class);
    // One lookup feeds both the hostButton field and the listener, and the combined description
    // names the field and the method so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.mb_hosts_button, "field 'hostButton' and method 'onHostsClicked'");
    target.hostButton = Utils.castView(view, R.id.mb_hosts_button, "field 'hostButton'", TextView.class);
    view2131624359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHostsClicked(p0);
      }
    });
    target.filterCount = Utils.findRequiredViewAsType(source, R.id.filter_button_count, "field 'filterCount'", AppCompatTextView.class);
    target.hostsString = source.getResources().getString(R.string.hosts);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFAB = null;
    target.eventsList = null;
    target.emptyText = null;
    target.productColorStrip = null;
    target.mRetrievingDataText = null;
    target.hostButton = null;
    target.filterCount = null;

    // Detaching matters because the listener captures target, which would otherwise stay reachable
    // from the view after unbind.
    view2131624359.setOnClickListener(null);
    view2131624359 = null;

    this.target = null;
  }
}
