/*
 * Parameters for requesting healthmap entities of one primary type: offset and limit for paging,
 * an array of HealthmapFilter, and a limit for secondary entities. Values come from the full
 * constructor or the setters. They are parcelled in a fixed order that the Parcel constructor
 * mirrors.
 */
package com.newrelic.rpm.model.healthmap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * There is no no-argument constructor, so instances come only from the full constructor or from a
 * Parcel.
 */
public class HealthmapEntityRequest implements Parcelable {
    private String primaryEntityType;
    private int offset;
    private int limit;
    private HealthmapFilter[] filters;
    private int secondaryEntitiesLimit;

    /**
     * The filters array is stored by reference, so later changes the caller makes to that array
     * show through getFilters and get parcelled.
     */
    public HealthmapEntityRequest(String primaryEntityType, int offset, int limit, HealthmapFilter[] filters, int secondaryEntitiesLimit) {
        this.primaryEntityType = primaryEntityType;
        this.offset = offset;
        this.limit = limit;
        this.filters = filters;
        this.secondaryEntitiesLimit = secondaryEntitiesLimit;
    }

    public String getPrimaryEntityType() {
        return primaryEntityType;
    }

    public void setPrimaryEntityType(String primaryEntityType) {
        this.primaryEntityType = primaryEntityType;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public HealthmapFilter[] getFilters() {
        return filters;
    }

    public void setFilters(HealthmapFilter[] filters) {
        this.filters = filters;
    }

    public int getSecondaryEntitiesLimit() {
        return secondaryEntitiesLimit;
    }

    public void setSecondaryEntitiesLimit(int secondaryEntitiesLimit) {
        this.secondaryEntitiesLimit = secondaryEntitiesLimit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.primaryEntityType);
        dest.writeInt(this.offset);
        dest.writeInt(this.limit);
        // writeTypedArray writes the length and then each element through its own writeToParcel,
        // with no class names. createTypedArray therefore needs HealthmapFilter.CREATOR and an
        // exact element type. A null array is written as length -1 and comes back null.
        dest.writeTypedArray(this.filters, flags);
        // This int follows the variable-length filters array, so the reader must consume the whole
        // array before it can read this value; the constructor keeps that order.
        dest.writeInt(this.secondaryEntitiesLimit);
    }

    protected HealthmapEntityRequest(Parcel in) {
        this.primaryEntityType = in.readString();
        this.offset = in.readInt();
        this.limit = in.readInt();
        this.filters = in.createTypedArray(HealthmapFilter.CREATOR);
        this.secondaryEntitiesLimit = in.readInt();
    }

    public static final Creator<HealthmapEntityRequest> CREATOR = new Creator<HealthmapEntityRequest>() {
        @Override
        public HealthmapEntityRequest createFromParcel(Parcel source) {
            return new HealthmapEntityRequest(source);
        }

        @Override
        public HealthmapEntityRequest[] newArray(int size) {
            return new HealthmapEntityRequest[size];
        }
    };
}
