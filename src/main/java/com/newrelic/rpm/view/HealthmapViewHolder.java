package com.newrelic.rpm.view;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holder for a top-level healthmap row with a ViewPager and host squares.
 * HealthmapViewHolder_ViewBinding fills these fields from itemView by resource id.
 */
public class HealthmapViewHolder extends RecyclerView.ViewHolder {
    @BindView public View expand;

    @BindView public TextView name;
    @BindView public TextView violationCount;
    @BindView public TextView noData;

    @BindView public View stoplight;
    @BindView public NRHealthmapHostSquaresView hostHolder;

    @BindView public View stoplightParent;

    @BindView public ViewPager swipeView;
    @BindView public View indicator;

    @BindView public TextView link;
    @BindView public ImageView linkIcon;
    @BindView public View linkHolder;

    public HealthmapViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
