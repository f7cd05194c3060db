/*
 * Parcelable creator that rebuilds UniquesView$Data from a Parcel and allocates arrays of it.
 */
package app.widget2;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.widget.ui.view.HeaderView;
import com.newrelic.widget.ui.view.chart.uniques.UniquesView$Data;

public final class UniquesDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Reads in a fixed order that must match the writer: two ints as booleans (nonzero meaning
        // true), a HeaderView.Data, a string list, then a string.
        return new UniquesView$Data(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                HeaderView.Data.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList(),
                parcel.readString());
    }

    @Override
    public Object[] newArray(int i) {
        return new UniquesView$Data[i];
    }
}
