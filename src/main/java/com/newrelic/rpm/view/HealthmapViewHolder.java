/*
 * Holds the views of one primary healthmap row: name, violation count, no-data text, stoplight, a
 * host squares view, a ViewPager with a page indicator, and a link with its icon and holder. The
 * constructor binds every annotated field through ButterKnife.
 */
package com.newrelic.rpm.view;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.newrelic.rpm.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HealthmapViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_expand) public View expand;

    @BindView(R.id.item_name_text) public TextView name;
    @BindView(R.id.item_violations_count) public TextView violationCount;
    @BindView(R.id.item_no_data) public TextView noData;

    @BindView(R.id.item_stoplight) public View stoplight;
    /**
     * Declared with the custom view type, so the binding checks that the view under this id is an
     * NRHealthmapHostSquaresView.
     */
    @BindView(R.id.item_host_holder) public NRHealthmapHostSquaresView hostHolder;

    @BindView(R.id.item_title_and_stoplight_parent) public View stoplightParent;

    @BindView(R.id.item_view_switcher) public ViewPager swipeView;
    @BindView(R.id.indicator_holder) public View indicator;

    @BindView(R.id.item_link) public TextView link;
    @BindView(R.id.item_color_square) public ImageView linkIcon;
    @BindView(R.id.item_link_holder) public View linkHolder;

    public HealthmapViewHolder(View itemView) {
        super(itemView);

        // Must run before any field is read; a missing required view makes it throw.
        ButterKnife.bind(this, itemView);
    }
}
