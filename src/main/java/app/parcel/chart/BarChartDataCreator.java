/*
 * Rebuilds a BarChartData from a Parcel: an item count, that many BarChartItem entries, then a
 * HeaderView.Data read with BarChartData's class loader. The read order must match what the writer
 * put in.
 */
package app.parcel.chart;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.domain.homescreen.visualization.BarChartData;
import com.newrelic.domain.homescreen.visualization.BarChartItem;
import com.newrelic.widget.ui.view.HeaderView;

import parceling.ParcelWriter;

import java.util.ArrayList;

public final class BarChartDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int readInt = parcel.readInt();
        ArrayList arrayList = new ArrayList(readInt);
        // The loop ends only when the index returned by readItem equals the count. A negative
        // count already fails at the ArrayList constructor with IllegalArgumentException.
        for (int i = 0; i != readInt; i = ParcelWriter.readItem(BarChartItem.CREATOR, parcel, arrayList, i, 1)) {
        }
        return new BarChartData(arrayList, (HeaderView.Data) parcel.readParcelable(BarChartData.class.getClassLoader()));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BarChartData[i];
    }
}
