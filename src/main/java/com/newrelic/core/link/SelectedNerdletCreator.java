/*
 * Rebuilds a LinkUtil.SelectedNerdlet from a string followed by an int, where any nonzero int
 * means true.
 */
package com.newrelic.core.link;

import android.os.Parcel;
import android.os.Parcelable;

public final class SelectedNerdletCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new LinkUtil.SelectedNerdlet(parcel.readString(), parcel.readInt() != 0);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LinkUtil.SelectedNerdlet[i];
    }
}
