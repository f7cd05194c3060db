/*
 * Shows one row per transaction of an AppTransModel in a RecyclerView, each with its name, a value
 * formatted in the model's unit, and a background bar sized from the value, mCurrentMax and the
 * screen width. mCurrentMax is the first transaction's value, recomputed whenever the data
 * changes, and 0 when there are no items. updateData swaps in a new model and refreshes the list.
 */
package com.newrelic.rpm.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.core.AppTransModel;
import com.newrelic.rpm.model.core.TransTransaction;
import com.newrelic.rpm.util.NRStringUtils;
import com.newrelic.rpm.util.NRViewUtils;

import java.util.List;

public class AppTransRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final Context mContext;
  private final LayoutInflater mLayoutInflater;
  private AppTransModel mModel;
  private List<TransTransaction> mItems;
  private int mScreenWidth;
  private double mCurrentMax;

  public AppTransRecyclerAdapter(final Context context, final AppTransModel model, final LayoutInflater inflater) {
    if (model != null) {
      mItems = model.getTransactions();
    } else {
      mItems = null;
    }
    mModel = model;
    mContext = context;
    mLayoutInflater = inflater;
    // With values [120, 80, 40], mCurrentMax is 120, so a row of 40 has its bar sized from 40
    // against 120 and the screen width.
    mCurrentMax = mItems == null || mItems.isEmpty() ? 0 : mItems.get(0).getValue();

    // Width is read once here, so the bars keep this width even if the display size later changes.
    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    Point screenSize = new Point();
    display.getSize(screenSize);
    mScreenWidth = screenSize.x;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    final View rowView = mLayoutInflater.inflate(R.layout.row_app_trans, parent, false);
    return new TransTransRowHolder(rowView);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    TransTransaction trans = getItem(position);
    trans.setMaxValue(mCurrentMax);

    TransTransRowHolder transHolder = (TransTransRowHolder) holder;

    // Removes every "Apdex" from a name that starts with it, and because the name is written back
    // to the model object, later binds see it already stripped; "ApdexWeb" becomes "Web".
    if (trans != null && trans.getMetric_name() != null && trans.getMetric_name().startsWith("Apdex")) {
      trans.setMetric_name(trans.getMetric_name().replace("Apdex", ""));
    }
    transHolder.name.setText(trans.getMetric_name());

    // mModel and its metadata must be non-null whenever there are items to bind.
    String transVal = NRStringUtils.getTransListValString(trans.getValue(), mModel.getMetadata().getUnit());
    NRStringUtils.setValAndLabelString(transVal, transHolder.val);
    NRViewUtils.setTransListItemBackgroundWidth(transHolder.bg, mScreenWidth, mCurrentMax, trans.getValue());
  }

  @Override
  public int getItemCount() {
    return mItems == null ? 0 : mItems.size();
  }

  /**
   * Callers must stay below getItemCount; with mItems null this throws.
   */
  public TransTransaction getItem(final int position) {
    return mItems.get(position);
  }

  public void updateData(final AppTransModel model) {
    // Empties the previous model's transaction list in place before switching, unless the new model
    // shares it. With a null model, mItems stays that now-empty list.
    if (mItems != null && (model == null || model.getTransactions() != mItems)) {
      mItems.clear();
    }
    mModel = model;
    if (model != null) {
      mItems = model.getTransactions();
    }
    mCurrentMax = mItems == null || mItems.isEmpty() ? 0 : mItems.get(0).getValue();
    notifyDataSetChanged();
  }

  static class TransTransRowHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.app_trans_name)TextView name;
      @BindView(R.id.app_trans_val)TextView val;
      @BindView(R.id.app_trans_bg)View bg;

    TransTransRowHolder(final View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

}
