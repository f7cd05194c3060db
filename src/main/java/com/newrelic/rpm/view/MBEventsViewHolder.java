/*
 * Holds the views of one event row, four text views and a details table, all filled by ButterKnife
 * in the constructor.
 */
package com.newrelic.rpm.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.newrelic.rpm.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MBEventsViewHolder extends RecyclerView.ViewHolder {
    /**
     * The annotation sits on all four fields, but the generated binding looks up each field under
     * its own id.
     */
    @BindView(R.id.mb_event_entity_name) public TextView date, time, summary, entityName;
    @BindView(R.id.mb_event_details_table) public TableLayout detail;

    public MBEventsViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
