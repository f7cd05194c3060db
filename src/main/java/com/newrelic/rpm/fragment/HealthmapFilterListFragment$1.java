/*
 * Close action for the selected-filter badge: it clears the fragment's selectedFilter and then
 * posts a HealthmapToggleFilterEvent on the fragment's bus.
 */
package com.newrelic.rpm.fragment;

import android.view.View;

import com.newrelic.rpm.event.healthmap.HealthmapToggleFilterEvent;

class HealthmapFilterListFragment$1 implements View.OnClickListener {
    final HealthmapFilterListFragment this$0;
    HealthmapFilterListFragment$1(HealthmapFilterListFragment fragment) {
        this.this$0 = fragment;
    }
    public void onClick(View v) {
        this.this$0.selectedFilter = null;
        this.this$0.bus.post(new HealthmapToggleFilterEvent());
    }
}
