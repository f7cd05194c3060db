/*
 * Carries a list of MeatballzEventFacet entries plus one MeatballzMetaData, and parcels them in
 * the order facets, then metadata. The list is written with writeTypedList and read back with
 * MeatballzEventFacet.CREATOR, so the element type must be Parcelable. The metadata is nested
 * through writeParcelable and found again through its class loader.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MeatballzEventsCountResponse implements Parcelable {

    private ArrayList<MeatballzEventFacet> facets;
    private MeatballzMetaData metadata;

    public ArrayList<MeatballzEventFacet> getFacets() {
        return facets;
    }

    public void setFacets(ArrayList<MeatballzEventFacet> facets) {
        this.facets = facets;
    }

    public MeatballzMetaData getMetadata() {
        return metadata;
    }

    public void setMetadata(MeatballzMetaData metadata) {
        this.metadata = metadata;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.facets);
        dest.writeParcelable(this.metadata, flags);
    }

    public MeatballzEventsCountResponse() {
    }

    /**
     * A facets list written as null is read back as null by createTypedArrayList, not as an empty
     * list.
     */
    protected MeatballzEventsCountResponse(Parcel in) {
        this.facets = in.createTypedArrayList(MeatballzEventFacet.CREATOR);
        this.metadata = in.readParcelable(MeatballzMetaData.class.getClassLoader());
    }

    public static final Parcelable.Creator<MeatballzEventsCountResponse> CREATOR = new Parcelable.Creator<MeatballzEventsCountResponse>() {
        @Override
        public MeatballzEventsCountResponse createFromParcel(Parcel source) {
            return new MeatballzEventsCountResponse(source);
        }

        @Override
        public MeatballzEventsCountResponse[] newArray(int size) {
            return new MeatballzEventsCountResponse[size];
        }
    };
}
