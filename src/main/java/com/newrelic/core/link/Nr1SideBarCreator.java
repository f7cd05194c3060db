/*
 * Rebuilds a LinkUtil.Nr1SideBar from three strings and an int flag. A 0 flag gives a null
 * selected nerdlet; otherwise SelectedNerdlet.CREATOR reads it from the parcel data that follows.
 */
package com.newrelic.core.link;

import android.os.Parcel;
import android.os.Parcelable;

public final class Nr1SideBarCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new LinkUtil.Nr1SideBar(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : LinkUtil.SelectedNerdlet.CREATOR.createFromParcel(parcel));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LinkUtil.Nr1SideBar[i];
    }
}
