/*
 * Binds the views of one transaction row to a TransactionRowHolder and releases them. The
 * constructor locates each id in the inflated row and assigns the view to the holder. unbind nulls
 * the fields so the holder stops keeping the row's views, and an instance can be unbound only
 * once.
 */
package com.newrelic.rpm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class TransactionsAdapter$TransactionRowHolder_ViewBinding<T extends TransactionsAdapter.TransactionRowHolder> implements Unbinder {
  protected T target;

  public TransactionsAdapter$TransactionRowHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw when an id is missing or the view is not a TextView, with the field
    // name in the message.
    target.name = Utils.findRequiredViewAsType(source, R.id.item_name_text, "field 'name'", TextView.class);
    target.metric1 = Utils.findRequiredViewAsType(source, R.id.item_first_metric, "field 'metric1'", TextView.class);
    target.metric2 = Utils.findRequiredViewAsType(source, R.id.item_second_metric, "field 'metric2'", TextView.class);
    target.metric3 = Utils.findRequiredViewAsType(source, R.id.item_third_metric, "field 'metric3'", TextView.class);
    target.metric4 = Utils.findRequiredViewAsType(source, R.id.item_fourth_metric, "field 'metric4'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.item_no_data, "field 'noData'", TextView.class);
    // table and stoplight are typed as View, so only their presence is checked.
    target.table = Utils.findRequiredView(source, R.id.metrics_table, "field 'table'");
    target.stoplight = Utils.findRequiredView(source, R.id.item_stoplight, "field 'stoplight'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.metric1 = null;
    target.metric2 = null;
    target.metric3 = null;
    target.metric4 = null;
    target.noData = null;
    target.table = null;
    target.stoplight = null;

    this.target = null;
  }
}
