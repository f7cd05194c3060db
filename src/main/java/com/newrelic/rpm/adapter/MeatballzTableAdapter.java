/*
 * Lays out a grid of table cells as a flat list: each cell's column is its position modulo the
 * column count, and its width comes from the supplied column widths. Cells at positions below the
 * column count use the label color, while later cells use the link color when they are filters and
 * the value color otherwise. Header cells get a filter or sort icon, visibility cells get a
 * colored or inactive circle, and filter cells post a ShowProgressEvent and then a
 * TableItemClickedEvent on the injected EventBus when tapped. ButterKnife fills the colors and
 * drawables and Dagger fills the bus, both in the constructor.
 */
package com.newrelic.rpm.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.ButterKnife;

import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.event.ShowProgressEvent;
import com.newrelic.rpm.event.meatballz.TableItemClickedEvent;
import com.newrelic.rpm.model.meatballz.MeatballzTableItem;
import com.newrelic.rpm.util.graph.MPChartUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter for the cells of the meatballz event table.
 */

public class MeatballzTableAdapter extends RecyclerView.Adapter<MeatballzTableAdapter.ViewHolder> {
    @Inject
    EventBus bus;
    @BindColor(R.color.baseline_grey)
    int blueBgColor;
    @BindColor(R.color.dark_text)
    int labelColor;
    @BindColor(R.color.nr_text_color_default)
    int valColor;
    @BindColor(R.color.nr_active_blue)
    int linkColor;
    @BindColor(R.color.nr_card_selected_color)
    int oddBackground;
    @BindColor(R.color.nr_card_color)
    int evenBackground;
    @BindDrawable(R.drawable.inactive_circle)
    Drawable inactiveCircle;
    @BindDrawable(R.drawable.mb_table_sort_icon)
    Drawable sortDrawable;
    @BindDrawable(R.drawable.mb_table_reverse_sort_icon)
    Drawable reverseSortDrawable;
    @BindDrawable(R.drawable.mb_table_filter_icon)
    Drawable filterDrawable;
    private final Activity context;
    private int mColumnCount;
    private int[] mColumnWidths;
    private int circleDiameter;
    private List<MeatballzTableItem> items;

    public MeatballzTableAdapter(List<MeatballzTableItem> items, int columnCount, int[] columnWidths, Activity context) {
        // Both injections must finish before any bind, since onBindViewHolder reads the colors,
        // drawables and bus they set.
        ButterKnife.bind(this, context);
        NewRelicApplication.getInstance().inject(this);
        this.context = context;
        this.items = items;
        mColumnCount = columnCount;
        mColumnWidths = columnWidths;
        // The circle is 9 scaled pixels across; with a scaledDensity of 2.0 that is (int) 18.0 =
        // 18 px.
        circleDiameter = (int) (9 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_mb_table_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MeatballzTableItem item = items.get(position);
        holder.mTextView.setText(item.getLabel());
        // isEven picks which of the two card colors fills the cell's parent frame.
        if (!item.isEven()) {
            ((View) holder.mTextView.getParent()).setBackgroundColor(evenBackground);
        } else {
            ((View) holder.mTextView.getParent()).setBackgroundColor(oddBackground);
        }
        // The header key is checked first, so a header cell never gets a visibility circle.
        if ("header".equals(item.getKey())) {
            holder.mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(position, item), null);
        } else if ("visibility".equals(item.getAttribute())) {
            // getColor is used as a color resource id; values of 0 or 1 fall through to the
            // inactive circle.
            if (item.getColor() > 1) {
                holder.mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, MPChartUtils.drawCircle(circleDiameter, circleDiameter, ContextCompat.getColor(context, item.getColor())), null);
            } else {
                holder.mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, inactiveCircle, null);
            }
        } else {
            holder.mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Clickability is set on both branches because recycled frames would otherwise keep the
        // state from their last bind.
        if (item.isFilter()) {
            ((View) holder.mTextView.getParent()).setClickable(true);
            ((View) holder.mTextView.getParent()).setOnClickListener(view -> {
                // The progress event is posted before the click event, so listeners see the
                // progress state first.
                bus.post(new ShowProgressEvent());
                bus.post(new TableItemClickedEvent(item));
            });
        } else {
            ((View) holder.mTextView.getParent()).setClickable(false);
        }
        // Example with 3 columns: positions 0 to 2 map to themselves and position 7 maps to 7 % 3
        // = 1; mColumnWidths needs at least mColumnCount entries.
        int index = position < mColumnCount ? position : position % mColumnCount;
        // The cell's parent is cast to FrameLayout, so the row layout must wrap the text view in
        // one.
        ViewGroup.LayoutParams params = ((FrameLayout) holder.mTextView.getParent()).getLayoutParams();
        params.width = mColumnWidths[index];
        ((FrameLayout) holder.mTextView.getParent()).setLayoutParams(params);
        // Only the first mColumnCount positions use the label color; every later position is
        // treated as a value cell.
        if (position >= mColumnCount) {
            if (item.isFilter()) {
                holder.mTextView.setTextColor(linkColor);
            } else {
                holder.mTextView.setTextColor(valColor);
            }
        } else {
            holder.mTextView.setTextColor(labelColor);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Return the appropriate icon drawable for a header cell.
     */
    private Drawable getDrawable(int position, MeatballzTableItem item) {
        // A null result clears the end icon. Example: for an average cell with isSortBy true and
        // isReverseSort false the result is sortDrawable, and with isSortBy false it is null
        // whatever the reverse flag says.
        Drawable drawable = null;
        if ("header".equals(item.getKey()) && "latest".equals(item.getFunction())) {
            drawable = filterDrawable;
        } else if ("average".equals(item.getFunction()) || "uniquecount".equals(item.getFunction())) {
            if (item.isReverseSort()) {
                if (item.isSortBy()) {
                    drawable = reverseSortDrawable;
                }
            } else {
                if (item.isSortBy()) {
                    drawable = sortDrawable;
                }
            }
        }
        return drawable;
    }

    /**
     * Caches the single text view so binds avoid repeated findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTextView;

        public ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.view_event_table_detail_value);
        }
    }
}
