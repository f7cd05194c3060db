/*
 * Groups related entities of one type with two counts, overallTotal and totalAlerting. Its list
 * holds HealthmapEntity objects, and each can hold another HealthmapSecondaryEntity. Parcelling
 * therefore recurses through both classes and stops at entities whose secondaryEntities is null.
 * Fields have getters only and get values here only from the Parcel constructor.
 */
package com.newrelic.rpm.model.healthmap;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class HealthmapSecondaryEntity implements Parcelable {
    private List<HealthmapEntity> entities;
    private int overallTotal;
    private int totalAlerting;
    private String type;

    public List<HealthmapEntity> getEntities() {
        return entities;
    }

    public int getOverallTotal() {
        return overallTotal;
    }

    public int getTotalAlerting() {
        return totalAlerting;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written first, then the two ints and the type. The constructor reads them in
        // this same order, so any change must be made to both methods.
        dest.writeTypedList(this.entities);
        dest.writeInt(this.overallTotal);
        dest.writeInt(this.totalAlerting);
        dest.writeString(this.type);
    }

    public HealthmapSecondaryEntity() {

    }

    protected HealthmapSecondaryEntity(Parcel in) {
        // createTypedArrayList rebuilds the entities as a new ArrayList through
        // HealthmapEntity.CREATOR, which recurses into each entity's own nested data.
        this.entities = in.createTypedArrayList(HealthmapEntity.CREATOR);
        this.overallTotal = in.readInt();
        this.totalAlerting = in.readInt();
        this.type = in.readString();
    }

    public static final Creator<HealthmapSecondaryEntity> CREATOR = new Creator<HealthmapSecondaryEntity>() {
        @Override
        public HealthmapSecondaryEntity createFromParcel(Parcel source) {
            return new HealthmapSecondaryEntity(source);
        }

        @Override
        public HealthmapSecondaryEntity[] newArray(int size) {
            return new HealthmapSecondaryEntity[size];
        }
    };
}
