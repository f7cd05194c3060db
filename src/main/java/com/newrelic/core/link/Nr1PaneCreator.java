package com.newrelic.core.link;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

/**
 * Reads must follow the exact field order and encoding the writer used. Any added, removed or
 * reordered field shifts every later read.
 */
public final class Nr1PaneCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String string = parcel.readString();
        String string2 = parcel.readString();
        String string3 = parcel.readString();
        String string4 = parcel.readString();
        String string5 = parcel.readString();
        String string6 = parcel.readString();
        String string7 = parcel.readString();
        String string8 = parcel.readString();
        String string9 = parcel.readString();
        String string10 = parcel.readString();
        String string11 = parcel.readString();
        String string12 = parcel.readString();
        String string13 = parcel.readString();
        // Nullable values carry a leading int flag. A 0 means null and nothing else follows;
        // otherwise the value comes next.
        Float fValueOf = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
        boolean z = parcel.readInt() != 0;
        String string14 = parcel.readString();
        String string15 = parcel.readString();
        String string16 = parcel.readString();
        String string17 = parcel.readString();
        // Map layout is a flag, a count, then that many key/value string pairs. LinkedHashMap
        // keeps the pairs in parcel order.
        LinkedHashMap linkedHashMap = null;
        if (parcel.readInt() != 0) {
            int i = parcel.readInt();
            LinkedHashMap linkedHashMap2 = new LinkedHashMap(i);
            for (int i2 = 0; i2 != i; i2++) {
                linkedHashMap2.put(parcel.readString(), parcel.readString());
            }
            linkedHashMap = linkedHashMap2;
        }
        // Java evaluates arguments left to right, so the inline reads here still consume the
        // parcel in field order.
        return new LinkUtil.Nr1Pane(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, fValueOf, z, string14, string15, string16, string17, linkedHashMap, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LinkUtil.Nr1Pane[i];
    }
}
