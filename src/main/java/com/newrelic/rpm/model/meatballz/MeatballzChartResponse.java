/*
 * Bundles a chart result made of four parts (a total, a list of time series, metadata and a list
 * of facets) and lets it cross Android component boundaries as a Parcel. The single objects go
 * through writeParcelable and readParcelable. The lists go through writeTypedList and
 * createTypedArrayList with each element type's CREATOR, so every element class must itself be
 * Parcelable. The order in the Parcel is total, timeSeries, metadata, facets in both directions.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MeatballzChartResponse implements Parcelable {


    public static final Parcelable.Creator<MeatballzChartResponse> CREATOR = new Parcelable.Creator<MeatballzChartResponse>() {
        @Override
        public MeatballzChartResponse createFromParcel(Parcel source) {
            return new MeatballzChartResponse(source);
        }

        @Override
        public MeatballzChartResponse[] newArray(int size) {
            return new MeatballzChartResponse[size];
        }
    };
    private MeatballzChartTotal total;
    private List<MeatballzTimeSeries> timeSeries;
    private MeatballzMetaData metadata;
    private List<MeatballzFacet> facets;


    public MeatballzChartTotal getTotal() {
        return total;
    }

    public void setTotal(MeatballzChartTotal total) {
        this.total = total;
    }

    public List<MeatballzTimeSeries> getTimeSeries() {
        return timeSeries;
    }

    public void setTimeSeries(List<MeatballzTimeSeries> timeSeries) {
        this.timeSeries = timeSeries;
    }

    public MeatballzMetaData getMetadata() {
        return metadata;
    }

    public void setMetadata(MeatballzMetaData metadata) {
        this.metadata = metadata;
    }

    public List<MeatballzFacet> getFacets() {
        return facets;
    }

    public void setFacets(List<MeatballzFacet> facets) {
        this.facets = facets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.total, flags);
        dest.writeTypedList(this.timeSeries);
        dest.writeParcelable(this.metadata, flags);
        dest.writeTypedList(this.facets);
    }

    public MeatballzChartResponse() {
    }

    /**
     * Mirrors writeToParcel step by step. A list that was null when written comes back as null,
     * not as an empty list, so callers of getTimeSeries and getFacets still need to check for
     * null.
     */
    protected MeatballzChartResponse(Parcel in) {
        this.total = in.readParcelable(MeatballzChartTotal.class.getClassLoader());
        this.timeSeries = in.createTypedArrayList(MeatballzTimeSeries.CREATOR);
        this.metadata = in.readParcelable(MeatballzMetaData.class.getClassLoader());
        this.facets = in.createTypedArrayList(MeatballzFacet.CREATOR);
    }

}
