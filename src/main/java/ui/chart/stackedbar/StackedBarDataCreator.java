/*
 * Rebuilds StackedBarChartView.Data from a parcel, reading fields in a fixed order that must match
 * how they were written: presence flag, optional nested data, two booleans, header data, then a
 * string.
 */
package ui.chart.stackedbar;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.widget.ui.view.HeaderView;
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartCustomView;
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartView;

public final class StackedBarDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        StackedBarChartCustomView.Data createFromParcel;

        // A zero flag means no nested chart data was written, so null is used and nothing more is
        // read for it.
        if (parcel.readInt() == 0) {
            createFromParcel = null;
        } else {
            createFromParcel = StackedBarChartCustomView.Data.CREATOR.createFromParcel(parcel);
        }

        // Arguments run left to right, so each readInt takes the next int in order, with any
        // nonzero value meaning true.
        return new StackedBarChartView.Data(
                createFromParcel,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                HeaderView.Data.CREATOR.createFromParcel(parcel),
                parcel.readString()
        );
    }

    @Override
    public final Object[] newArray(int i) {
        return new StackedBarChartView.Data[i];
    }
}
