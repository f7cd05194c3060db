/*
 * Handles selection in the health map navigation spinner. The spinner's tag holds the last
 * position handled, so selecting the current item again does nothing. A new position records a
 * breadcrumb and stores itself as the tag. It then picks an entity type, clears the filter and
 * paging counters, and reloads the data.
 */
package com.newrelic.rpm.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.newrelic.agent.android.NewRelic;

class HealthMapListFragment$1 implements AdapterView.OnItemSelectedListener {
    final /* synthetic */ HealthMapListFragment this$0;

    HealthMapListFragment$1(HealthMapListFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A null tag counts as -1. Example: tag 1 with position 1 is skipped; with no tag,
        // position 0 gives -1 != 0 and loads.
        if (((Integer) (parent.getTag() != null ? parent.getTag() : Integer.valueOf(-1))).intValue() != position) {
            NewRelic.recordBreadcrumb("Healthmap nav" + ((String) parent.getAdapter().getItem(position)) + "selected");
            this.this$0.navSpinner.setTag(Integer.valueOf(position));
            // Positions other than 0 to 2 keep the previous entityType but still reset and reload.
            switch (position) {
                case 0:
                    this.this$0.entityType = "APPLICATION";
                    break;
                case 1:
                    this.this$0.entityType = "HOST";
                    break;
                case 2:
                    this.this$0.entityType = "INFRA_FILTER_SET";
                    break;
            }
            this.this$0.resetList();
            this.this$0.selectedFilter = null;
            this.this$0.mOffset = 0;
            this.this$0.mTotalItems = 0;
            this.this$0.getData();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
