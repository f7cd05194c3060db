/*
 * Backs a list of agents that can be narrowed by a host-name search. items is what the rows show
 * and originalList is the full set that filtering and resetList read from; both start as the list
 * given to the constructor. getFilter lazily builds one AgentFilter: performFiltering builds a new
 * list from originalList, and publishResults swaps it into items through updateData. Each row
 * shows the host, keeps the agent id on the label's tag, and shows the icon only for selected
 * agents.
 */
package com.newrelic.rpm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.cds.RealAgent;

import java.util.ArrayList;
import java.util.List;

public class AgentAdapter extends BaseAdapter implements Filterable {

  /**
   * items and originalList are the same object here, so an in-place change to one shows in the
   * other until updateData or resetList gives items its own list.
   */
  public AgentAdapter(LayoutInflater li, ArrayList<RealAgent> havingData, RealAgent all) {
    this.layoutInflater = li;
    this.items = havingData;
    this.originalList = havingData;
    this.all = all;
  }

  @Override public int getCount() {
    return items == null ? 0 : items.size();
  }

  @Override public RealAgent getItem(final int position) {
    return items.get(position);
  }

  @Override public long getItemId(final int position) {
    return position;
  }

  @Override public View getView(final int position, final View convertView, final ViewGroup parent) {
    View view = convertView;
    RealAgentHolder holder;

    RealAgent agentPair = getItem(position);

    // A recycled row already carries its holder in its tag, so view lookups happen only when a row
    // is first inflated.
    if (convertView != null) {
      holder = (RealAgentHolder) view.getTag();

    } else {
      view = layoutInflater.inflate(R.layout.row_apm_filter, parent, false);
      holder = new RealAgentHolder(view);
      view.setTag(holder);
    }

    holder.label.setText(agentPair.getHost());
    holder.label.setTag(agentPair.getId());

    if (agentPair.isSelected()) {
      holder.icon.setVisibility(View.VISIBLE);
    } else {
      holder.icon.setVisibility(View.GONE);
    }

    return view;
  }

  public void updateData(final ArrayList<RealAgent> realAgentModel) {
    this.items = realAgentModel;
    notifyDataSetChanged();
  }

  public void resetList() {
    if (originalList != null) {
      // When items still aliases originalList, a fresh list is made first so clearing items cannot
      // wipe the source it is about to copy back.
      if (items == null || items == originalList) {
        items = new ArrayList<>();
      }
      items.clear();
      items.addAll(originalList);
      notifyDataSetChanged();
    }
  }

  public void clearData() {
    // If items is still originalList, this empties originalList too, and later filters and resets
    // then start from nothing.
    if (items != null) {
      items.clear();
    }
    notifyDataSetChanged();
  }

  @Override public Filter getFilter() {
    if (filter == null) {
      filter = new AgentFilter();
    }
    return filter;
  }

  private class AgentFilter extends Filter {

    @Override protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      List<RealAgent> filteredItems = new ArrayList<RealAgent>();

      if (constraint == null || constraint.length() <= 0) {
        filteredItems.clear();
        if (originalList != null) {
          filteredItems.addAll(originalList);
        }
      } else {
        if (originalList != null) {
          // Search results
          for (RealAgent c : originalList) {
            // Matching is a case-insensitive substring test: with hosts "web-1" and "db-1",
            // constraint "WEB" keeps only "web-1", giving [all, web-1] after the insert below.
            if (!filteredItems.contains(c) && c.getHost().toUpperCase().contains(constraint.toString().toUpperCase())) {
              filteredItems.add(c);
            }
          }
        }
        //Add 'All'
        if (!filteredItems.contains(all)) {
          // all is put first only on a non-empty search, so an empty constraint yields
          // originalList alone.
          filteredItems.add(0, all);
        }
      }

      results.values = filteredItems;
      results.count = filteredItems.size();
      return results;
    }

    @Override protected void publishResults(CharSequence constraint, FilterResults results) {
      if (results.count == 0) {
        if (constraint != null && constraint.length() == 1) {
          updateData(new ArrayList<RealAgent>());
          notifyDataSetChanged();
        }

      } else {
        updateData((ArrayList<RealAgent>) results.values);
        notifyDataSetChanged();
      }
    }

  }

  static class RealAgentHolder {
    @BindView(R.id.apm_filter_name) TextView label;
    @BindView(R.id.apm_filter_selected_icon) ImageView icon;

    RealAgentHolder(final View view) {
      ButterKnife.bind(this, view);
    }
  }

  private final LayoutInflater layoutInflater;
  private ArrayList<RealAgent> items;
  private ArrayList<RealAgent> originalList;
  private RealAgent all;
  private AgentFilter filter;

}
