/*
 * Turns a tap on a list row into an IncidentSelectedEvent posted on the fragment's injected bus.
 */
package com.newrelic.rpm.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.newrelic.rpm.event.hawthorne.IncidentSelectedEvent;
import com.newrelic.rpm.model.hawthorn.IncidentListItem;

class HawthornAllIncidentsListFragment$1 implements AdapterView.OnItemClickListener{

    final HawthornAllIncidentsListFragment fragment;

    HawthornAllIncidentsListFragment$1(HawthornAllIncidentsListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item at the tapped position is cast to IncidentListItem, so an item of any
        // other type would throw ClassCastException here.
        fragment.bus.post(new IncidentSelectedEvent((IncidentListItem) parent.getAdapter().getItem(position)));

    }
}
