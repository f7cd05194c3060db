/*
 * Rebuilds a TableView.Data from a Parcel in a fixed order that must mirror the writer.
 */
package app.parcel.table;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.widget.ui.view.HeaderView;
import com.newrelic.widget.ui.view.chart.table.TableView;

public final class TableDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // An int of 0 marks absent TableData, which becomes null. Two ints follow that map to
        // booleans, nonzero meaning true, and then come the header data and a string.
        return new TableView.Data((TableView.TableData) (parcel.readInt() == 0 ? null : TableView.TableData.CREATOR.createFromParcel(parcel)), parcel.readInt() != 0, parcel.readInt() != 0, HeaderView.Data.CREATOR.createFromParcel(parcel), parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new TableView.Data[i];
    }
}
