/*
 * List adapter for incident rows. It holds the caller's list of IncidentListCoreItem, sorts it in
 * place by the chosen HawthornSortBy, and fills each row through a holder stored as the row's tag.
 * The constructor injects mService and mPrefs and reads the current account id once; both the
 * service and the id are needed when a row must fetch the acknowledger's email before loading a
 * gravatar. updateData appends only responses tagged with this adapter's key and skips items
 * already present. sortBy and updateData are synchronized on the adapter; clearData is not.
 */
package com.newrelic.rpm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.event.login.RefreshTokenFailedEvent;
import com.newrelic.rpm.model.core.CoreType;
import com.newrelic.rpm.model.hawthorn.HawthornSortBy;
import com.newrelic.rpm.model.hawthorn.IncidentListCoreItem;
import com.newrelic.rpm.model.hawthorn.IncidentListItem;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.HawthornService;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.util.comparator.HawthornClosedOnComparator;
import com.newrelic.rpm.util.comparator.HawthornIdComparator;
import com.newrelic.rpm.util.comparator.HawthornMostRecentComparator;
import com.newrelic.rpm.util.comparator.HawthornOpenViolationsComparator;
import com.newrelic.rpm.util.graph.HawthornGraphingUtil;
import com.newrelic.rpm.view.CircleTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class HawthornAdapter extends BaseAdapter {

    /**
     * Tag compared in updateData; responses carrying any other key are dropped.
     */
    private String key;
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list itself, so sorting, appending and clearing all change it in place.
     */
    private List<IncidentListCoreItem> mItems;
    /**
     * Stays 0 when no current account is found.
     */
    private long accId;
    /**
     * The default only records the choice; the list is not sorted until sortBy is called.
     */
    private HawthornSortBy mSortBy = HawthornSortBy.OPEN_DATE;

    private String openViolation;
    private String openViolations;

    @Inject
    HawthornService mService;

    @Inject
    GlobalPreferences mPrefs;

    public HawthornAdapter(List<IncidentListCoreItem> items, LayoutInflater layoutInflater, Activity context, String key) {
        // Injection must run first, since rows later pass mService to HawthornGraphingUtil.
        NewRelicApplication.getInstance().inject(this);
        this.mContext = context;
        this.key = key;
        this.mInflater = layoutInflater;
        // Leading space so the suffix reads after the count, e.g. "3" + openViolations.
        this.openViolation = " " + mContext.getString(R.string.opne_violation);
        this.openViolations = " " + mContext.getString(R.string.open_violations);

        mItems = items;

        //get the current account ID
        NRAccount account = ProviderHelper.getCurrentAccount(context.getContentResolver());
        if (account != null) {
            accId = account.getAccountId();
        } else {
            // Without an account the adapter is still built; the event is posted and accId stays
            // 0.
            EventBus.getDefault().post(new RefreshTokenFailedEvent());
        }
    }

    public synchronized void sortBy(HawthornSortBy sortBy) {
        mSortBy = sortBy;
        // Sorts the shared list in place, so the caller sees the new order too.
        sortList(mItems);
        notifyDataSetChanged();
    }

    public HawthornSortBy getSortBy() {
        return mSortBy;
    }

    @Override
    public int getCount() {
        return (mItems == null) ? 0 : mItems.size();
    }

    @Override
    public IncidentListItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final IncidentListItem item = getItem(position);

        final HawthornEventRowHolder holder;
        // Recycled rows already carry their holder as a tag; only new rows are inflated and bound.
        if (convertView != null) {
            holder = (HawthornEventRowHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.row_hawthorn_event, parent, false);
            holder = new HawthornEventRowHolder(convertView);
            convertView.setTag(holder);
        }

        // Reset first, since a recycled row may still show the previous incident's gravatar.
        holder.gravatar.setVisibility(View.INVISIBLE);
        holder.spinner.setVisibility(View.VISIBLE);

        if (item.getAcknowledgedBy() != null) {
            holder.spinner.setVisibility(View.VISIBLE);

            // With an email the gravatar loads directly; without one the helper looks it up using
            // the service and account id.
            if (item.getAcknowledgedByEmail() != null) {
                //All the data is here, load the gravatar image
                Picasso.with(mContext).load(NRUtils.getGravatarString(item.getAcknowledgedByEmail()))
                        .resizeDimen(R.dimen.size_image_hawthorn_acknowledge, R.dimen.size_image_hawthorn_acknowledge)
                        .centerCrop()
                        .transform(new CircleTransform())
                        .into(holder.gravatar, new Callback() {
                            @Override
                            public void onSuccess() {
                                // Success and error both end the same way: spinner hidden,
                                // gravatar view shown.
                                holder.gravatar.setVisibility(View.VISIBLE);
                                holder.spinner.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                holder.spinner.setVisibility(View.GONE);
                                holder.gravatar.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                // The helper gets both views, so it owns the spinner and gravatar visibility for
                // this row.
                HawthornGraphingUtil.getEmailAndFillGravatar(mContext, mService, accId, holder.spinner, holder.gravatar, item);
            }

        } else {
            //the "Acknowledged by" field doesn't appear when there's no data yet
            holder.gravatar.setVisibility(View.GONE);
            // Both gone, unlike the INVISIBLE reset above, so no empty space is left.
            holder.spinner.setVisibility(View.GONE);
        }

        holder.id.setText(String.valueOf(item.getIncidentId()));
        holder.msg.setText(item.getMessage());

        // A closed timestamp of 0 marks an open incident: only the open date and the violation
        // count are shown.
        if (item.getClosedTimestamp() == 0) {
            holder.openDate.setText(NRDateUtils.getHawthornDateFormat().format(item.getOpenedTimestamp()));

            // Singular only for exactly 1: a count of 1 uses openViolation, while 0 or 3 use
            // openViolations.
            if (item.getOpenCount() == 1) {
                holder.open.setText(String.valueOf(item.getOpenCount()) + openViolation);
            } else {
                holder.open.setText(String.valueOf(item.getOpenCount()) + openViolations);
            }

            holder.closedDate.setVisibility(View.GONE);
            holder.dash.setVisibility(View.GONE);

        } else {
            holder.closedDate.setVisibility(View.VISIBLE);
            holder.dash.setVisibility(View.VISIBLE);

            //show the closed / open dates
            //hide the open violations
            holder.open.setText("");
            holder.dash.setText(" - ");

            // Closed incidents show "open - closed", and the count text is emptied so a recycled
            // row shows no stale count.
            holder.closedDate.setText(NRDateUtils.getHawthornDateFormat().format(item.getClosedTimestamp()));
            holder.openDate.setText(NRDateUtils.getHawthornDateFormat().format(item.getOpenedTimestamp()));
        }

        return convertView;
    }

    public CoreType getCoreType() {
        return CoreType.HAWTHORN;
    }

    public synchronized void updateData(List<IncidentListCoreItem> newData, String responseKey) {
        // key must be non-null, since equals is called on it.
        if (this.key.equals(responseKey)) {
            for (IncidentListCoreItem nu : newData) {
                // contains uses equality, so an item equal to one already listed is skipped. New
                // items go to the end without re-sorting; call sortBy to reorder.
                if (!mItems.contains(nu)) {
                    mItems.add(nu);
                }
            }

            notifyDataSetChanged();
        }
    }

    public void clearData() {
        // Clears the shared list in place rather than replacing it.
        if (mItems != null) {
            mItems.clear();
        } else {
            mItems = new ArrayList<>();
        }

        notifyDataSetChanged();
    }

    private void sortList(List<IncidentListCoreItem> items) {
        // Each case sorts in place with its comparator; mSortBy must already be set.
        switch (mSortBy) {

            case OPEN_VIOLATIONS:
                Collections.sort(items, new HawthornOpenViolationsComparator());
                break;

            case OPEN_DATE:
                Collections.sort(items, new HawthornMostRecentComparator());
                break;

            case CLOSED_DATE:
                Collections.sort(items, new HawthornClosedOnComparator());
                break;

            case ID:
                Collections.sort(items, new HawthornIdComparator());
                break;
        }
    }

    /**
     * Stored as the row's tag so getView can reuse its views without new lookups.
     */
    static class HawthornEventRowHolder {
        @BindView(R.id.hawthorn_event_id) TextView id;
        @BindView(R.id.hawthorn_event_msg) TextView msg;
        @BindView(R.id.hawthorn_event_open_date) TextView openDate;
        @BindView(R.id.hawthorn_event_close_date) TextView closedDate;
        @BindView(R.id.hawthorn_event_dash) TextView dash;
        @BindView(R.id.hawthorn_event_open_violation_count) TextView open;
        @BindView(R.id.hawthorn_event_acknowledged_by_gravatar) ImageView gravatar;
        @BindView(R.id.hawthorn_event_spinner) AVLoadingIndicatorView spinner;

        HawthornEventRowHolder(View v) {
            // Fills the @BindView fields from the row view; the binding fails if any id is
            // missing.
            ButterKnife.bind(this, v);
        }
    }
}
