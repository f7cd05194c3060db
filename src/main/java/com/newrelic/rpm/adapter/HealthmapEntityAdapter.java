/*
 * Binds a list of health-map entities to expandable cards in a RecyclerView, coloring each card by
 * its status state. When a card is expanded, it also shows a metrics pager and a link row.
 * Expansion is kept per adapter position in a SparseBooleanArray; tapping a card's stoplight area
 * flips that flag, starts a delayed auto transition on the list and rebinds just that row. Clicks
 * on the link row and on the host squares are published to the default EventBus rather than
 * handled here. addData appends to the backing list and clearData empties it, and both reset every
 * expansion flag.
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
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.newrelic.rpm.R;
import com.newrelic.rpm.event.healthmap.HealthmapLinkClickedEvent;
import com.newrelic.rpm.event.healthmap.HealthmapSquaresClickedEvent;
import com.newrelic.rpm.model.healthmap.HealthmapEntity;
import com.newrelic.rpm.model.healthmap.HealthmapStatusDetail;
import com.newrelic.rpm.util.NRListStringUtils;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.view.HealthmapViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HealthmapEntityAdapter extends RecyclerView.Adapter<HealthmapViewHolder> {

    private ArrayList<HealthmapEntity> items;
    /**
     * One shared 400 ms auto transition with a linear-out-slow-in interpolator, reused for every
     * expand and collapse.
     */
    private Transition expandCollapse;
    private Activity activity;
    private int expandedPosition;
    /**
     * Expansion flag per adapter position. Missing keys read as false, so every row starts
     * collapsed.
     */
    private SparseBooleanArray expandedPositions;
    private LayoutInflater inflater;
    private TableRow.LayoutParams layoutParams;

    private int defaultCardColor;
    private int warningCardColor;
    private int violationCardColor;
    private int greenHealthColor;
    private int yellowHealthColor;
    private int redHealthColor;
    private int noPolicyColor;
    private int unknownColor;
    private int notReportingColor;
    /**
     * Icon strings and colors handed on to each metrics pager to mark warning and critical
     * incident rows.
     */
    private String criticalIcon;
    private String warningIcon;
    private int warningColor;
    private int criticalColor;
    /**
     * The RecyclerView passed in, used as the scene root when an expand or collapse is animated.
     */
    private RecyclerView list;
    private final Drawable hostLinkSquare;
    private final String hostLinkText;
    private final String appLinkText;
    private final Drawable appLinkSquare;
    /**
     * Keys sent with link click events: INFRA for host entities and APM for every other type.
     */
    private final String appLinkKey;
    private final String hostLinkKey;


    /**
     * Resolves every color, icon string and link drawable once from the activity, so binding does
     * not look them up again. The given list is kept as the backing store and is not copied.
     */
    public HealthmapEntityAdapter(Activity activity, RecyclerView list, ArrayList<HealthmapEntity> items) {
        layoutParams = new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.FILL_PARENT, 1f);

        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.expandedPosition = -1;
        this.list = list;

        this.items = items;
        defaultCardColor = ContextCompat.getColor(activity, R.color.nr_card_color);
        warningCardColor = ContextCompat.getColor(activity, R.color.hawthorn_orange_card);
        violationCardColor = ContextCompat.getColor(activity, R.color.hawthorn_red_card);

        greenHealthColor = ContextCompat.getColor(activity, R.color.nr_health_green);
        yellowHealthColor = ContextCompat.getColor(activity, R.color.nr_health_yellow);
        redHealthColor = ContextCompat.getColor(activity, R.color.nr_health_red);
        noPolicyColor = ContextCompat.getColor(activity, R.color.nr_health_light_green);
        unknownColor = ContextCompat.getColor(activity, R.color.nr_health_light_purple);
        notReportingColor = ContextCompat.getColor(activity, R.color.nr_health_inactive);

        criticalIcon = activity.getString(R.string.nr_critical);
        warningIcon = activity.getString(R.string.nr_warning);
        warningColor = ContextCompat.getColor(activity, R.color.nr_health_yellow);
        criticalColor = ContextCompat.getColor(activity, R.color.nr_health_red);

        expandCollapse = new AutoTransition();
        expandCollapse.setDuration(400L);
        expandCollapse.setInterpolator(NRUtils.getLinearOutSlowInInterpolator(activity));

        items.size();
        expandedPositions = new SparseBooleanArray();

        hostLinkSquare = ContextCompat.getDrawable(activity, R.drawable.host_square);
        hostLinkText = activity.getString(R.string.view_host_in_infrastructure);
        hostLinkKey = "INFRA";

        appLinkSquare = ContextCompat.getDrawable(activity, R.drawable.apm_square);
        appLinkText = activity.getString(R.string.view_application_in_apm_detail);
        appLinkKey = "APM";
    }

    /**
     * Appends a batch and announces only the inserted range, starting at the old size. For
     * example, 5 items plus 3 gives an insert of 3 at position 5. A null batch changes nothing,
     * and a null list is first replaced by an empty one.
     */
    public void addData(List<HealthmapEntity> more) {
        if (items == null)
            items = new ArrayList<>();

        if (more != null) {
            int oldSize = items.size();
            // Every expansion flag is dropped before the append, so all cards read as collapsed on
            // their next bind.
            expandedPositions.clear();
            items.addAll(more);
            notifyItemRangeInserted(oldSize, more.size());
        }
    }

    @Override
    public HealthmapViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.row_healthmap_card, parent, false);
        return new HealthmapViewHolder(view);
    }

    /**
     * Sets the title, the violation count and the two state colors. It then shows or hides the
     * pager and the indicator from the row's expansion flag, turning the chevron to 90 degrees
     * when collapsed and 270 degrees when expanded.
     */
    @Override
    public void onBindViewHolder(final HealthmapViewHolder holder, final int position) {
        final HealthmapEntity entity = items.get(position);

        holder.name.setText(entity.getTitle());
        holder.violationCount.setText(NRListStringUtils.getHealthmapViolationsString(entity));

        holder.stoplight.setBackgroundColor(getStoplightBackGroundColor(entity));
        holder.stoplightParent.setBackgroundColor(getCardBackGroundColor(entity));
        holder.expand.setRotation(90);

        holder.swipeView.setVisibility(expandedPositions.get(position) ? View.VISIBLE : View.GONE);
        holder.indicator.setVisibility(expandedPositions.get(position) ? View.VISIBLE : View.GONE);

        if (expandedPositions.get(position)) {
            holder.expand.setRotation(270);
            // Host entities link to the infrastructure view with the INFRA key. Any other type
            // gets the APM link, whose event also carries the entity id and title.
            if (entity.getType().equals("HOST")) {
                holder.link.setText(hostLinkText);
                holder.linkIcon.setImageDrawable(hostLinkSquare);
                holder.linkHolder.setOnClickListener(view -> EventBus.getDefault().post(new HealthmapLinkClickedEvent(entity.getLinks(), hostLinkKey)));
            }
            else {
                holder.link.setText(appLinkText);
                holder.linkIcon.setImageDrawable(appLinkSquare);
                holder.linkHolder.setOnClickListener(view -> EventBus.getDefault().post(new HealthmapLinkClickedEvent(entity.getLinks(), appLinkKey, null, entity.getId(), entity.getTitle())));
            }
            // A new pager adapter is built on each expanded bind, so its pages reflect the
            // entity's current status and metrics.
            HealthmapMetricsViewpagerAdapter adapter = new HealthmapMetricsViewpagerAdapter(entity, activity, warningIcon, warningColor, criticalIcon, criticalColor);
            holder.swipeView.setAdapter(adapter);

            int swipeViewheight = 0;
            List<HealthmapStatusDetail> details = entity.getStatus() != null ? entity.getStatus().getDetails() : null;
            // The pager grows 60 dp per incident, counting at most three, with a 90 dp floor. One
            // incident gives max(60, 90) = 90 dp, and three give 180 dp.
            int childCount = Math.min(3, details != null ? details.size() : 0);

            //Setting the SwipeView Height
            swipeViewheight = Math.max(NRUtils.dpToPx(activity, childCount * 60), NRUtils.dpToPx(activity, 90.0f));

            // The cast requires the pager's parent in row_healthmap_card to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.swipeView.getLayoutParams();
            params.height = swipeViewheight;
            holder.swipeView.setLayoutParams(params);
            holder.swipeView.invalidate();
        }

        holder.itemView.setActivated(expandedPositions.get(position));
        // Toggles the flag for the position captured at bind time. It starts the delayed
        // transition before notifyItemChanged so that the row's size change is animated.
        holder.stoplightParent.setOnClickListener((View view) -> {

            if (!expandedPositions.get(position)) {
                expandedPositions.put(position, true);
            }
            else {
                expandedPositions.put(position, false);
            }

            TransitionManager.beginDelayedTransition(list, expandCollapse);
            notifyItemChanged(position);
        });

        // The host squares view is filled on every bind, expanded or not, and its click posts the
        // whole entity.
        holder.hostHolder.setSquares(entity);
        holder.hostHolder.setOnClickListener(view -> EventBus.getDefault().post(new HealthmapSquaresClickedEvent(entity)));
    }

    /**
     * Maps the status state to the stoplight color. A null entity, status or state counts as
     * UNKNOWN, and any unlisted state also falls to the unknown color.
     */
    private int getStoplightBackGroundColor(HealthmapEntity entity) {
        String entityState = "UNKNOWN";
        if (entity != null && entity.getStatus() != null && entity.getStatus().getState() != null) {
            entityState = entity.getStatus().getState();
        }

        switch (entityState) {
            case "CRITICAL":
                return redHealthColor;

            case "WARNING":
                return yellowHealthColor;

            case "OK":
                return greenHealthColor;

            case "NO_POLICY":
                return noPolicyColor;

            case "NOT_REPORTING":
                return notReportingColor;

            case "UNKNOWN":
            default:
                return unknownColor;
        }
    }

    /**
     * Only CRITICAL and WARNING tint the card. Every other state, including a missing one, keeps
     * the default card color.
     */
    private int getCardBackGroundColor(HealthmapEntity entity) {
        String entityState = "UNKNOWN";
        if (entity != null && entity.getStatus() != null && entity.getStatus().getState() != null) {
            entityState = entity.getStatus().getState();
        }

        switch (entityState) {
            case "CRITICAL":
                return violationCardColor;

            case "WARNING":
                return warningCardColor;
            default:
                return defaultCardColor;
        }
    }


    @Override
    public int getItemCount() {
        return (items != null ? items.size() : 0);
    }


    /**
     * Empties the list in place, resets all expansion flags, then redraws everything. With a null
     * list it does nothing.
     */
    public void clearData() {
        if (items != null) {
            expandedPositions.clear();
            items.clear();
            notifyDataSetChanged();
        }
    }
}
