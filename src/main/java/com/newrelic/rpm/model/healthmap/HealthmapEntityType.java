/*
 * A node in a tree of entity types, where each type lists its secondary types as further
 * HealthmapEntityType objects. Parcelling therefore walks the tree recursively, writing each type
 * name before its children.
 */
package com.newrelic.rpm.model.healthmap;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HealthmapEntityType implements Parcelable {
    private String type;
    private List<HealthmapEntityType> secondaryEntities;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<HealthmapEntityType> getSecondaryEntities() {
        return secondaryEntities;
    }

    public void setSecondaryEntities(List<HealthmapEntityType> secondaryEntities) {
        this.secondaryEntities = secondaryEntities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // writeList writes every element through writeValue, which includes the class name for
        // each Parcelable element. The reader must therefore pass a class loader that can load
        // HealthmapEntityType.
        dest.writeList(this.secondaryEntities);
    }

    public HealthmapEntityType() {
    }

    protected HealthmapEntityType(Parcel in) {
        this.type = in.readString();
        // readList appends into an existing list, so an empty ArrayList is created before reading.
        this.secondaryEntities = new ArrayList<>();
        in.readList(this.secondaryEntities, HealthmapEntityType.class.getClassLoader());
    }

    public static final Creator<HealthmapEntityType> CREATOR = new Creator<HealthmapEntityType>() {
        @Override
        public HealthmapEntityType createFromParcel(Parcel source) {
            return new HealthmapEntityType(source);
        }

        @Override
        public HealthmapEntityType[] newArray(int size) {
            return new HealthmapEntityType[size];
        }
    };
}
