/*
 * Rebuilds a funnel chart's data from one parcel. The read order is two int flags, a nested header
 * record, two strings, a serializable number, a string, a counted list of funnel rows and one last
 * string. Any change to this order has to be matched on the writing side, or every later read will
 * be misaligned.
 */
package com.newrelic.widget.ui.view.chart.funnel;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.widget.ui.view.HeaderView;

import helpers.ParcelWriter;

import java.util.ArrayList;

public final class FunnelViewDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Both flags are stored as ints, and any nonzero value means true. The second flag starts
        // as true and is cleared only when it reads zero.
        boolean secondFlag = true;
        boolean firstFlag = parcel.readInt() != 0;
        if (parcel.readInt() == 0) {
            secondFlag = false;
        }
        HeaderView.Data data = HeaderView.Data.CREATOR.createFromParcel(parcel);
        String firstText = parcel.readString();
        String secondText = parcel.readString();
        Number number = (Number) parcel.readSerializable();
        String thirdText = parcel.readString();
        int rowCount = parcel.readInt();
        ArrayList rows = new ArrayList(rowCount);
        // The loop body is empty because all the work happens in the update expression. The helper
        // gets the row creator, the parcel, the list, the current index and a step of 1, and its
        // result becomes the next index.
        for (int i = 0; i != rowCount; i = ParcelWriter.addFromParcel(FunnelView.Data.FunnelRow.CREATOR, parcel, rows, i, 1)) {
        }
        // The final string is read only after all the rows, because it is the last constructor
        // argument.
        return new FunnelView.Data(firstFlag, secondFlag, data, firstText, secondText, number, thirdText, rows, parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        return new FunnelView.Data[size];
    }
}
