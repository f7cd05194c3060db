/*
 * Holds the views of one secondary healthmap row: a host name, critical and warning counts, a
 * stoplight image, an expandable incidents area and a link with its icon. The constructor binds
 * every annotated field through ButterKnife, which runs the matching generated binding class.
 */
package com.newrelic.rpm.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.newrelic.rpm.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HealthmapSecondaryViewHolder extends RecyclerView.ViewHolder {

    /**
     * Uses the same title-and-stoplight id as the primary row holder, so both row layouts expose
     * this area under one id.
     */
    @BindView(R.id.item_title_and_stoplight_parent) public View expandParent;

    @BindView(R.id.host_name_text) public TextView name;
    @BindView(R.id.host_critical_count) public TextView criticalCount;
    @BindView(R.id.host_warning_count) public TextView warningCount;

    @BindView(R.id.host_incidents_expanding_parent) public View expandingIncidentsHolder;

    @BindView(R.id.host_stoplight) public ImageView stoplight;

    @BindView(R.id.host_incidents_layout) public LinearLayout incidentsHolder;

    @BindView(R.id.host_color_square) public ImageView linkIcon;
    @BindView(R.id.host_link) public TextView link;
    @BindView(R.id.host_link_holder) public View linkHolder;

    public HealthmapSecondaryViewHolder(View itemView) {
        super(itemView);

        // Must run before any field is read; a required view missing from the item layout makes
        // the bind throw instead of leaving a field null.
        ButterKnife.bind(this, itemView);
    }
}
