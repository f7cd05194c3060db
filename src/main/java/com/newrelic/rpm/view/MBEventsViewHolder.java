package com.newrelic.rpm.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holder for an event row. MBEventsViewHolder_ViewBinding fills these fields from itemView by
 * resource id.
 */
public class MBEventsViewHolder extends RecyclerView.ViewHolder {
    @BindView public TextView date, time, summary, entityName;
    @BindView public TableLayout detail;

    public MBEventsViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
