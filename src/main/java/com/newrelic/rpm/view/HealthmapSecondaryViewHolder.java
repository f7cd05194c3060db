package com.newrelic.rpm.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holder for a secondary healthmap row. HealthmapSecondaryViewHolder_ViewBinding fills these
 * fields from itemView by resource id.
 */
public class HealthmapSecondaryViewHolder extends RecyclerView.ViewHolder {

    @BindView public View expandParent;

    @BindView public TextView name;
    @BindView public TextView criticalCount;
    @BindView public TextView warningCount;

    @BindView public View expandingIncidentsHolder;

    @BindView public ImageView stoplight;

    @BindView public LinearLayout incidentsHolder;

    @BindView public ImageView linkIcon;
    @BindView public TextView link;
    @BindView public View linkHolder;

    public HealthmapSecondaryViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
