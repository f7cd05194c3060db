/*
 * Turns a tap on a list row into an IncidentSelectedEvent posted on the fragment's injected bus.
 */
package com.newrelic.rpm.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.newrelic.rpm.event.hawthorne.IncidentSelectedEvent;
import com.newrelic.rpm.model.hawthorn.IncidentListItem;

class HawthornOpenIncidentsListFragment$1 implements AdapterView.OnItemClickListener {
    final HawthornOpenIncidentsListFragment this$0;

    HawthornOpenIncidentsListFragment$1(final HawthornOpenIncidentsListFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The row is read from the adapter at the tapped position and cast, so the item there must
        // be an IncidentListItem or the cast throws ClassCastException.
        this.this$0.bus.post(new IncidentSelectedEvent((IncidentListItem)adapterView.getAdapter().getItem(position)));
    }
}
