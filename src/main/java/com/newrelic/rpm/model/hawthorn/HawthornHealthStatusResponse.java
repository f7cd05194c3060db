/*
 * Response holding a search block and a list of per-target health statuses, made Parcelable so it
 * can be passed whole between Android components. The Parcel constructor reads back exactly what
 * writeToParcel writes: first the search as a nested parcelable, then the statuses as a typed
 * list.
 */
package com.newrelic.rpm.model.hawthorn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HawthornHealthStatusResponse implements Parcelable {
    private HawthornSearch search;
    private List<HawthornHealthStatus> target_statuses;

    public HawthornHealthStatusResponse() {
    }

    HawthornHealthStatusResponse(Parcel src) {
        // Uses HawthornSearch's class loader so the nested object can be rebuilt. A search written
        // as null reads back as null.
        search = src.readParcelable(HawthornSearch.class.getClassLoader());
        // Pairs with writeTypedList and uses HawthornHealthStatus.CREATOR to rebuild each element.
        // The result is an ArrayList, or null if a null list was written.
        target_statuses = src.createTypedArrayList(HawthornHealthStatus.CREATOR);
    }

    public HawthornSearch getSearch() {
        return search;
    }

    public void setSearch(HawthornSearch search) {
        this.search = search;
    }

    public List<HawthornHealthStatus> getTarget_statuses() {
        return target_statuses;
    }

    public void setTarget_statuses(List<HawthornHealthStatus> target_statuses) {
        this.target_statuses = target_statuses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag 0 is passed to the nested search whatever flags this call received.
        dest.writeParcelable(search, 0);
        dest.writeTypedList(target_statuses);
    }

    public static final Creator<HawthornHealthStatusResponse> CREATOR = new Creator<HawthornHealthStatusResponse>() {
        @Override
        public final HawthornHealthStatusResponse createFromParcel(Parcel src) {
            return new HawthornHealthStatusResponse(src);
        }

        @Override
        public final HawthornHealthStatusResponse[] newArray(int size) {
            return new HawthornHealthStatusResponse[size];
        }
    };
}
