/*
 * Renders healthmap hosts or applications as expandable cards in a RecyclerView. The constructor
 * chooses link text, icon and key from isHostList and caches colors and icon strings.
 * onBindViewHolder fills each card and builds incident details only for rows flagged in
 * expandedPositions. Tapping a card header flips that row's flag, starts a transition on the list
 * and rebinds the row. Tapping the link posts a HealthmapLinkClickedEvent on the default EventBus.
 * addData appends items, while resetData and clearData empty both the items and the expanded
 * flags.
 */
package com.newrelic.rpm.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.transition.AutoTransition;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;

import com.newrelic.rpm.R;
import com.newrelic.rpm.event.healthmap.HealthmapLinkClickedEvent;
import com.newrelic.rpm.model.healthmap.HealthmapEntity;
import com.newrelic.rpm.util.NRListStringUtils;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.view.HealthmapSecondaryViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HealthmapSecondaryEntityAdapter extends RecyclerView.Adapter<HealthmapSecondaryViewHolder> {
    private LayoutInflater inflater;
    private boolean isHostList;
    private String hostName;
    private int yellowHealthColor;
    private int redHealthColor;
    private String criticalIcon;
    private String warningIcon;
    private Drawable linkSquare;
    private String linkText;
    /**
     * "INFRA" for host lists and "APM" otherwise; it is sent with every link event this adapter
     * posts.
     */
    private String linkKey;
    /**
     * A single transition shared by all expand and collapse taps: 400 ms with a linear-out-slow-in
     * interpolator.
     */
    private Transition expandCollapse;
    private Activity activity;
    private RecyclerView list;

    /**
     * The caller's list object is kept as is, so addData, resetData and clearData modify that same
     * list.
     */
    private List<HealthmapEntity> items;
    /**
     * Expansion is keyed by adapter position, not by entity. Missing keys read as false, so every
     * row starts collapsed.
     */
    private SparseBooleanArray expandedPositions;

    private TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.MATCH_PARENT,
            1);


    /**
     * items must be non-null here because its size is read below. hostName is only sent with
     * application-link events.
     */
    public HealthmapSecondaryEntityAdapter(Activity activity, RecyclerView list, List<HealthmapEntity> items, boolean isHostList, String hostName) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.isHostList = isHostList;
        this.hostName = hostName;
        this.list = list;

        this.items = items;
        yellowHealthColor = ContextCompat.getColor(activity, R.color.nr_health_yellow);
        redHealthColor = ContextCompat.getColor(activity, R.color.nr_health_red);
        yellowHealthColor = ContextCompat.getColor(activity, R.color.nr_health_yellow);
        redHealthColor = ContextCompat.getColor(activity, R.color.nr_health_red);
        criticalIcon = activity.getString(R.string.nr_critical);
        warningIcon = activity.getString(R.string.nr_warning);

        if (isHostList) {
            linkSquare = ContextCompat.getDrawable(activity, R.drawable.host_square);
            linkText = activity.getString(R.string.view_host_in_infrastructure);
            linkKey = "INFRA";
        } else {
            linkSquare = ContextCompat.getDrawable(activity, R.drawable.apm_square);
            linkText = activity.getString(R.string.view_application_in_apm_detail);
            linkKey = "APM";
        }

        expandCollapse = new AutoTransition();
        expandCollapse.setDuration(400);
        expandCollapse.setInterpolator(NRUtils.getLinearOutSlowInInterpolator(activity));
        // The initial size is only a capacity hint; the array starts empty.
        expandedPositions = new SparseBooleanArray(items.size());
    }

    /**
     * A null backing list is replaced with an empty one before appending. A null moreItems changes
     * nothing and triggers no refresh. Existing expanded flags are kept, so new rows at higher
     * positions start collapsed.
     */
    public void addData(List<HealthmapEntity> moreItems) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (moreItems != null) {
            items.addAll(moreItems);
            notifyDataSetChanged();
        }
    }

    /**
     * Items and flags are cleared together so old expanded flags don't reopen rows that later land
     * at the same positions.
     */
    public void resetData() {
        if (items != null) {
            items.clear();
            expandedPositions.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public HealthmapSecondaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HealthmapSecondaryViewHolder(inflater.inflate(R.layout.row_healthmap_host_card, parent, false));
    }

    @Override
    public void onBindViewHolder(final HealthmapSecondaryViewHolder holder, final int position) {
        //Bind data
        final HealthmapEntity entity = items.get(position);
        holder.name.setText(entity.getTitle());
        setStoplightBackGroundResource(holder.stoplight, entity);

        NRListStringUtils.setIncidentCounts(entity, holder.criticalCount, holder.warningCount);
        // Collapsed rows hide the holder and skip building incident views entirely.
        holder.expandingIncidentsHolder.setVisibility(expandedPositions.get(position) ? View.VISIBLE : View.GONE);
        if (expandedPositions.get(position)) {
            NRListStringUtils.buildIncidentsForHealthmap(entity, holder.incidentsHolder, activity,
                    warningIcon, yellowHealthColor, criticalIcon, redHealthColor);
        }

        // The row's activated state mirrors its expansion, so it flips along with the tap toggle.
        holder.itemView.setActivated(expandedPositions.get(position));
        holder.expandParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A position with no entry reads as false, so the first tap expands and the next
                // tap collapses.
                if (!expandedPositions.get(position)) {
                    expandedPositions.put(position, true);
                } else {
                    expandedPositions.put(position, false);
                }

                //transition before notifying to capture views change properly
                TransitionManager.beginDelayedTransition(list, expandCollapse);
                // Rebinds only this row, which shows or hides its incident holder inside the
                // running transition.
                notifyItemChanged(position);
            }
        });


        //set up link
        holder.link.setText(linkText);
        holder.linkIcon.setImageDrawable(linkSquare);
        holder.linkHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Host links carry only the links and key. Application links also carry hostName,
                // the entity id and its title.
                if (isHostList) {
                    EventBus.getDefault().post(new HealthmapLinkClickedEvent(entity.getLinks(), linkKey));

                } else {
                    EventBus.getDefault().post(new HealthmapLinkClickedEvent(
                            entity.getLinks(), linkKey, hostName, entity.getId(), entity.getTitle()));
                }

            }
        });
    }

    /**
     * A null entity, status or state falls back to "UNKNOWN". Like any unlisted state, it reaches
     * the default light-purple square. For example, "OK" maps to green and "NO_POLICY" to light
     * green.
     */
    private void setStoplightBackGroundResource(ImageView imageView, HealthmapEntity entity) {

        String state = "UNKNOWN";
        if (entity != null && entity.getStatus() != null && entity.getStatus().getState() != null) {
            state = entity.getStatus().getState();
        }
        switch (state) {
            case "OK":
                imageView.setImageResource(R.drawable.health_square_green);
                break;
            case "CRITICAL":
                imageView.setImageResource(R.drawable.health_square_red);
                break;
            case "WARNING":
                imageView.setImageResource(R.drawable.health_square_yellow);
                break;
            case "NO_POLICY":
                imageView.setImageResource(R.drawable.health_square_light_green);
                break;
            case "NOT_REPORTING":
                imageView.setImageResource(R.drawable.health_square_gray);
                break;
            default:
                imageView.setImageResource(R.drawable.health_square_lt_purple);
                break;
        }
    }


    @Override
    public int getItemCount() {
        // A null item list counts as zero rows, so the RecyclerView shows nothing.
        return items != null ? items.size() : 0;
    }

    /**
     * Does the same work as resetData: it clears items and expanded flags and then refreshes the
     * whole list.
     */
    public void clearData() {
        if (items != null) {
            items.clear();
            expandedPositions.clear();
            notifyDataSetChanged();
        }

    }

}
