/*
 * One page of healthmap entities: the content list, the filters applied, and the overall total,
 * response total, max limit, limit and offset. There are no setters, so within this code values
 * arrive only through the Parcel constructor. writeToParcel and the constructor share one field
 * order: five ints, then the filters array, then the entity list.
 */
package com.newrelic.rpm.model.healthmap;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class HealthmapEntityResponse implements Parcelable {

    private int overallTotal;
    private int responseTotal;
    private int maxLimit;
    private int limit;
    private int offset;
    private HealthmapFilter[] filters;
    private List<HealthmapEntity> content;

    public int getOverallTotal() {
        return overallTotal;
    }

    public int getResponseTotal() {
        return responseTotal;
    }

    public int getMaxLimit() {
        return maxLimit;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public HealthmapFilter[] getFilters() {
        return filters;
    }

    public List<HealthmapEntity> getContent() {
        return content;
    }

    public HealthmapEntityResponse() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five ints come first in a fixed order. Reordering these writes without the matching
        // reads would silently shuffle the totals and paging values.
        dest.writeInt(this.overallTotal);
        dest.writeInt(this.responseTotal);
        dest.writeInt(this.maxLimit);
        dest.writeInt(this.limit);
        dest.writeInt(this.offset);
        dest.writeTypedArray(this.filters, flags);
        // writeTypedList writes the size and then each HealthmapEntity without class names.
        // createTypedArrayList rebuilds the list as a new ArrayList through
        // HealthmapEntity.CREATOR, and a null list is read back as null.
        dest.writeTypedList(this.content);
    }

    protected HealthmapEntityResponse(Parcel in) {
        this.overallTotal = in.readInt();
        this.responseTotal = in.readInt();
        this.maxLimit = in.readInt();
        this.limit = in.readInt();
        this.offset = in.readInt();
        this.filters = in.createTypedArray(HealthmapFilter.CREATOR);
        this.content = in.createTypedArrayList(HealthmapEntity.CREATOR);
    }

    public static final Creator<HealthmapEntityResponse> CREATOR = new Creator<HealthmapEntityResponse>() {
        @Override
        public HealthmapEntityResponse createFromParcel(Parcel source) {
            return new HealthmapEntityResponse(source);
        }

        @Override
        public HealthmapEntityResponse[] newArray(int size) {
            return new HealthmapEntityResponse[size];
        }
    };
}
