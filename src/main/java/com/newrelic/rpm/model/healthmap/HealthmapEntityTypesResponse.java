/*
 * Wraps the list of primary entity types. Each element carries its own nested secondary types, so
 * parcelling this list writes the whole type tree.
 */
package com.newrelic.rpm.model.healthmap;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HealthmapEntityTypesResponse implements Parcelable {
    private List<HealthmapEntityType> primaryEntities;

    public List<HealthmapEntityType> getPrimaryEntities() {
        return primaryEntities;
    }

    public void setPrimaryEntities(List<HealthmapEntityType> primaryEntities) {
        this.primaryEntities = primaryEntities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the count and elements without class names. The constructor
        // restores them as a new ArrayList through HealthmapEntityType.CREATOR, and a null list
        // comes back as null.
        dest.writeTypedList(this.primaryEntities);
    }

    /**
     * Leaves primaryEntities null until setPrimaryEntities is called.
     */
    public HealthmapEntityTypesResponse() {
    }

    protected HealthmapEntityTypesResponse(Parcel in) {
        this.primaryEntities = in.createTypedArrayList(HealthmapEntityType.CREATOR);
    }

    public static final Creator<HealthmapEntityTypesResponse> CREATOR = new Creator<HealthmapEntityTypesResponse>() {
        @Override
        public HealthmapEntityTypesResponse createFromParcel(Parcel source) {
            return new HealthmapEntityTypesResponse(source);
        }

        @Override
        public HealthmapEntityTypesResponse[] newArray(int size) {
            return new HealthmapEntityTypesResponse[size];
        }
    };
}
