// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.IPieDataSet: a pie series.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
    float getSliceSpace();
}
