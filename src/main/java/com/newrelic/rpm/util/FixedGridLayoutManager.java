package com.newrelic.rpm.util;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Written from its caller (BaseMeatballzTableFragment): the table's layout, a grid with one fixed
 * width per column and the given number of columns.
 */
public class FixedGridLayoutManager extends RecyclerView.LayoutManager {
    private final int[] mColumnWidths;
    private int mTotalColumnCount;

    public FixedGridLayoutManager(int[] columnWidths) {
        mColumnWidths = columnWidths;
        mTotalColumnCount = columnWidths.length;
    }

    public void setTotalColumnCount(int count) {
        mTotalColumnCount = count;
        requestLayout();
    }

    public int getTotalColumnCount() {
        return mTotalColumnCount;
    }

    public int getColumnWidth(int column) {
        return mColumnWidths[column];
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
