/*
 * Pairs a list of MeatballzNameFacet with name metadata and makes both parcelable together. The
 * facets list is written first and the metadata second, and the Parcel constructor reads them back
 * in that same order.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MeatballzProcessIdNameResponse implements Parcelable {

    private List<MeatballzNameFacet> facets;
    private MeatballzMetaDataNames metadata;

    public MeatballzProcessIdNameResponse() {
    }

    protected MeatballzProcessIdNameResponse(Parcel in) {
        // The typed list must be read before the nested parcelable because it was written first;
        // reversing the two would read the metadata bytes as a list count.
        facets = in.createTypedArrayList(MeatballzNameFacet.CREATOR);
        metadata = in.readParcelable(MeatballzMetaDataNames.class.getClassLoader());
    }

    public MeatballzMetaDataNames getMetadata() {
        return metadata;
    }

    public void setMetadata(MeatballzMetaDataNames metadata) {
        this.metadata = metadata;
    }

    public List<MeatballzNameFacet> getFacets() {
        return facets;
    }

    public void setFacets(List<MeatballzNameFacet> facets) {
        this.facets = facets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(facets);
        // Flags of 0 write the metadata in full; a null value is written as a null marker and read
        // back as null.
        dest.writeParcelable(metadata, 0);
    }

    public static final Creator<MeatballzProcessIdNameResponse> CREATOR = new Creator<MeatballzProcessIdNameResponse>() {
        @Override
        public MeatballzProcessIdNameResponse createFromParcel(Parcel in) {
            return new MeatballzProcessIdNameResponse(in);
        }

        @Override
        public MeatballzProcessIdNameResponse[] newArray(int size) {
            return new MeatballzProcessIdNameResponse[size];
        }
    };
}
