/*
 * Backs the application list: each row shows the name, a stoplight colored from the health status,
 * and five formatted metrics, or a no-data label when the item has no data. It plugs into the
 * CoreListAdapter and FilteredListAdapter contract, reporting its core type, a fixed product code
 * and whether the list is sorted A to Z, which starts false. Rows are recycled through a holder
 * stored in the view's tag.
 */
package com.newrelic.rpm.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.core.CoreType;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.util.NRListStringUtils;

import java.util.List;

public class ApplicationsAdapter extends CoreListAdapter implements FilteredListAdapter {

  public ApplicationsAdapter(final Activity activity, final List<CoreListItem> items, final LayoutInflater inflater) {
    super(activity);
    mItems = items;
    mLayoutInflater = inflater;
    mContext = activity;
    isSortedAlphabetical = false;
  }

  public void setActivePostion(final int activePostion) {
    mActivePosition = activePostion;
  }

  @Override public CoreListItem getItem(final int position) {
    // Returns null instead of throwing when no list is set, which getView turns into a blank row.
    return mItems != null ? mItems.get(position) : null;
  }

  @Override public long getItemId(final int position) {
    return position;
  }

  @Override public View getView(final int position, final View convertView, final ViewGroup parent) {
    View view = convertView;
    ApplicationRowHolder holder;

    CoreListItem item = getItem(position);
    // A missing item yields a plain empty View with no holder in its tag.
    if (item == null) {
      return new View(mContext);
    }

    if (convertView != null) {
      holder = (ApplicationRowHolder) view.getTag();
    }
    else {
      view = mLayoutInflater.inflate(R.layout.row_application_material, parent, false);
      holder = new ApplicationRowHolder(view);
      view.setTag(holder);
    }

    holder.name.setText(item.getName());
    holder.stoplight.setBackgroundColor(getStoplightColor(item.getHealthStatusString()));

    // The table goes INVISIBLE rather than GONE, so it keeps its space while noData shows in its
    // place.
    if (item.hasData()) {
      holder.table.setVisibility(View.VISIBLE);
      holder.noData.setVisibility(View.GONE);
      // Metric order is fixed: browser response time, page views, errors, app response time,
      // throughput, each formatted by its own helper.
      holder.metric1.setText(NRListStringUtils.getBrowserResponseTimeString(item.getFirstMetric()));
      holder.metric2.setText(NRListStringUtils.getPageViewString(item.getSecondMetric()));
      holder.metric3.setText(NRListStringUtils.getErrorString(item.getThirdMetric()));
      holder.metric4.setText(NRListStringUtils.getAppResponseTimeString(item.getFourthMetric()));
      holder.metric5.setText(NRListStringUtils.getThroughputString(item.getFifthMetric()));
    } else {
      holder.table.setVisibility(View.INVISIBLE);
      holder.noData.setVisibility(View.VISIBLE);
    }

    return view;
  }

  /**
   * Only swaps the list reference; it does not call notifyDataSetChanged, so callers must refresh
   * the list themselves.
   */
  @Override public void updateData(final List<CoreListItem> data) {
    mItems = data;
  }

  @Override public List<CoreListItem> getItems() {
    return mItems;
  }

  /**
   * Fixed product code for this adapter, differing from the 1005 that BrowsersAdapter returns.
   */
  @Override public int getProdType() {
    return 1003;
  }

  @Override public int getCount() {
    return mItems == null ? 0 : mItems.size();
  }

  @Override public CoreType getCoreType() {
    return CoreType.APPLICATION;
  }

  @Override
  public boolean isSortedAtoZ(){
    return isSortedAlphabetical;
  }

  @Override
  public void setIsSortedAtoZ(final boolean sortedAtoZ) {
    this.isSortedAlphabetical = sortedAtoZ;
  }

  public static class ApplicationRowHolder {
      @BindView(R.id.item_name_text)TextView name;
      @BindView(R.id.item_first_metric)TextView metric1;
      @BindView(R.id.item_second_metric)TextView metric2;
      @BindView(R.id.item_third_metric)TextView metric3;
      @BindView(R.id.item_fourth_metric)TextView metric4;
      @BindView(R.id.item_fifth_metric)TextView metric5;
      @BindView(R.id.item_no_data)TextView noData;
      @BindView(R.id.metrics_table)View table;
      @BindView(R.id.item_stoplight)View stoplight;

    ApplicationRowHolder(final View row) {
      ButterKnife.bind(this, row);
    }
  }

  private final LayoutInflater mLayoutInflater;
  private final Context mContext;
  private List<CoreListItem> mItems;
  private boolean isSortedAlphabetical;
  private int mActivePosition;
}
