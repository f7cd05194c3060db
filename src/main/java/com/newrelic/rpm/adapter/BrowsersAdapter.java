/*
 * Backs the browser application list: each row shows the name, a stoplight colored from the item's
 * status, and five metrics (page load response time, page load throughput, JS errors, Ajax
 * throughput and Ajax response time), or a no-data label when the item has none. Like
 * ApplicationsAdapter, it serves the CoreListAdapter contract with its own core type, product code
 * 1005 and an A-to-Z flag that starts false. Rows are recycled by storing the holder in the view's
 * tag, and updateData only replaces the list reference without notifying.
 */
package com.newrelic.rpm.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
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

public class BrowsersAdapter extends CoreListAdapter {

  public BrowsersAdapter(final Context context, final List<CoreListItem> items, final LayoutInflater inflater) {
    super(context);
    mItems = items;
    mLayoutInflater = inflater;
    mContext = context;
    isSortedAlphabetical = false;
  }

  public void setActivePostion(final int activePostion) {
    mActivePosition = activePostion;
  }

  @Override
  public CoreListItem getItem(final int position) {
    // Unlike getCount, this has no null guard; call it only for positions below getCount.
    return mItems.get(position);
  }

  @Override
  public long getItemId(final int position) {
    return position;
  }

  @Override
  public View getView(final int position, final View convertView, final ViewGroup parent) {
    View view = convertView;
    BrowserRowHolder holder;

    CoreListItem item = getItem(position);

    // Reuses the holder stored in the recycled row's tag; only a new row pays for inflation and
    // view lookup.
    if (convertView != null) {
      holder = (BrowserRowHolder) view.getTag();

    } else {
      view = mLayoutInflater.inflate(R.layout.row_browser_material, parent, false);
      holder = new BrowserRowHolder(view);
      view.setTag(holder);
    }

    holder.name.setText(item.getName());
    // Colors from getStatus, whereas the application list uses the health status string.
    holder.stoplight.setBackgroundColor(getStoplightColor(item.getStatus()));

    if (item.hasData()) {
      // browserLabel stands for both optional labels: they are shown or hidden together, and
      // ajaxLabel is assumed present whenever browserLabel is.
      if (holder.browserLabel != null) {
        holder.ajaxLabel.setVisibility(View.VISIBLE);
        holder.browserLabel.setVisibility(View.VISIBLE);
      }
      holder.table.setVisibility(View.VISIBLE);
      holder.noData.setVisibility(View.GONE);
      holder.metric1.setText(NRListStringUtils.getBrowserPageloadResponseTimeString(item.getFirstMetric()));
      holder.metric2.setText(NRListStringUtils.getBrowserPagloadThroughtputString(item.getSecondMetric()));
      holder.metric3.setText(NRListStringUtils.getJSErrorString(item.getThirdMetric()));
      holder.metric4.setText(NRListStringUtils.getBrowserAjaxThroughputString(item.getFourthMetric()));
      holder.metric5.setText(NRListStringUtils.getBrowserAjaxResponseTimeString(item.getFifthMetric()));
    } else {
      if (holder.browserLabel != null) {
        holder.ajaxLabel.setVisibility(View.INVISIBLE);
        holder.browserLabel.setVisibility(View.INVISIBLE);
      }
      // INVISIBLE keeps the table's space while noData shows.
      holder.table.setVisibility(View.INVISIBLE);
      holder.noData.setVisibility(View.VISIBLE);
    }

    return view;
  }

  @Override
  public void updateData(final List<CoreListItem> data) {
    // Callers must call notifyDataSetChanged after this to redraw.
    mItems = data;
  }

  @Override public List<CoreListItem> getItems() {
    return mItems;
  }

  @Override
  public int getProdType() {
    return 1005;
  }

  @Override
  public int getCount() {
    // A null list counts as empty, so the list simply shows no rows.
    return mItems == null ? 0 : mItems.size();
  }

  @Override
  public CoreType getCoreType() {
    return CoreType.BROWSER;
  }

  @Override
  public boolean isSortedAtoZ(){
    return isSortedAlphabetical;
  }

  @Override
  public void setIsSortedAtoZ(final boolean sortedAtoZ) {
    this.isSortedAlphabetical = sortedAtoZ;
  }

  static class BrowserRowHolder {
    @BindView(R.id.item_name_text)TextView name;
    @BindView(R.id.item_first_metric)TextView metric1;
    @BindView(R.id.item_second_metric)TextView metric2;
    @BindView(R.id.item_third_metric)TextView metric3;
    @BindView(R.id.item_fourth_metric)TextView metric4;
    @BindView(R.id.item_fifth_metric)TextView metric5;
    @Nullable @BindView(R.id.browser_label)View browserLabel;
    @Nullable @BindView(R.id.ajax_label)View ajaxLabel;
    @BindView(R.id.item_no_data)TextView noData;
    @BindView(R.id.metrics_table)View table;
    @BindView(R.id.item_stoplight)View stoplight;

    BrowserRowHolder(final View row) {
      ButterKnife.bind(this, row);
    }
  }

  private final LayoutInflater mLayoutInflater;
  private final Context mContext;
  private List<CoreListItem> mItems;
  private int mActivePosition;
  private boolean isSortedAlphabetical;

}
