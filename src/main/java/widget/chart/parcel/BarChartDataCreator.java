/*
 * Rebuilds a BarChartData from a parcel by reading its fields in a fixed order. It reads an item
 * count and the items, then a flag, a string, two more flags, the header data and a final string.
 */
package widget.chart.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.widget.compose.dashboard.charts.BarChartItem;
import com.newrelic.widget.ui.view.HeaderView;
import com.newrelic.widget.ui.view.chart.BarChartData;

import parcelutil.ParcelWriter;

import java.util.ArrayList;

public final class BarChartDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int count = parcel.readInt();
        // A count of zero skips the loop and leaves the item list empty.
        ArrayList arrayList = new ArrayList(count);
        // Each call adds an item read from the parcel and returns the next index
        for (int index = 0; index != count; index = ParcelWriter.addFromParcel(BarChartItem.CREATOR, parcel, arrayList, index, 1)) {
        }
        // Booleans travel as ints, where any nonzero value reads as true, so the reads must follow
        // the exact order in which the fields were written.
        boolean firstFlag = parcel.readInt() != 0;
        String text = parcel.readString();
        boolean secondFlag = parcel.readInt() != 0;
        boolean thirdFlag = parcel.readInt() != 0;
        return new BarChartData(arrayList, firstFlag, text, secondFlag, thirdFlag, HeaderView.Data.CREATOR.createFromParcel(parcel), parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new BarChartData[i];
    }
}
