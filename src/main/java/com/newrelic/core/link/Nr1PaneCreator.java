/*
 * Rebuilds a LinkUtil.Nr1Pane from a Parcel by reading its fields one after another. The reads
 * must mirror the order and encoding the writer used, since a Parcel carries no field names.
 * Nullable values are prefixed by an int flag, booleans travel as ints, and the optional drilldown
 * map arrives as a flag, a count and then key/value string pairs.
 */
package com.newrelic.core.link;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

public final class Nr1PaneCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String id = parcel.readString();
        String nerdletId = parcel.readString();
        String entityId = parcel.readString();
        String entityGuid = parcel.readString();
        String filterSetNrql = parcel.readString();
        String barchart = parcel.readString();
        String topFacet = parcel.readString();
        String page = parcel.readString();
        String primaryFacet = parcel.readString();
        String traceId = parcel.readString();
        String type = parcel.readString();
        String transactionId = parcel.readString();
        String selectedChart = parcel.readString();
        // A 0 flag means null and no float follows; any other flag is followed by the float
        // itself.
        Float percentile = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
        boolean isOverview = parcel.readInt() != 0;
        String httpErrorUuid = parcel.readString();
        String selectedItem = parcel.readString();
        String spaView = parcel.readString();
        String crashAnalysisUuid = parcel.readString();
        LinkedHashMap drilldown = null;
        // LinkedHashMap keeps the pairs in the order they were read. A size of 0 yields an empty
        // map, which is distinct from the null produced by a 0 flag.
        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            LinkedHashMap map = new LinkedHashMap(size);
            for (int index = 0; index != size; index++) {
                map.put(parcel.readString(), parcel.readString());
            }
            drilldown = map;
        }
        // Java evaluates arguments left to right, so the remaining reads in this call happen after
        // the map. Each nullable Boolean takes two ints: a presence flag and then the value, read
        // only when the flag is nonzero.
        return new LinkUtil.Nr1Pane(id, nerdletId, entityId, entityGuid, filterSetNrql, barchart, topFacet, page, primaryFacet, traceId, type, transactionId, selectedChart, percentile, isOverview, httpErrorUuid, selectedItem, spaView, crashAnalysisUuid, drilldown, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Every slot starts as null.
        return new LinkUtil.Nr1Pane[size];
    }
}
