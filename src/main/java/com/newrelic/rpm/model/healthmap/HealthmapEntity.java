/*
 * Describes one healthmap entity (id, links, type, title, status, secondary entities and metric
 * map) and flattens it into an Android Parcel. Only the metric map has a setter, so within this
 * code the other fields get values only from the Parcel constructor. writeToParcel and the Parcel
 * constructor must keep the same field order. Secondary entities hold further HealthmapEntity
 * lists, so writing one entity recursively writes the whole nested tree through both classes.
 */
package com.newrelic.rpm.model.healthmap;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class HealthmapEntity implements Parcelable {
    private String id;
    private Map<String, String> links;
    private String type;
    private String title;
    private HealthmapStatus status;
    private HealthmapSecondaryEntity secondaryEntities;
    private HealthmapMetricMap healthmapMetricMap;

    public HealthmapStatus getStatus() {
        return status;
    }

    public HealthmapMetricMap getHealthmapMetricMap() {
        return healthmapMetricMap;
    }

    public void setHealthmapMetricMap(HealthmapMetricMap healthmapMetricMap) {
        this.healthmapMetricMap = healthmapMetricMap;
    }

    public String getId() {
        return id;
    }

    public Map<String, String> getLinks() {
        return links;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public HealthmapSecondaryEntity getSecondaryEntities() {
        return secondaryEntities;
    }

    public HealthmapEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The map is flattened as a count followed by alternating key and value strings, and the
        // constructor reads the count first to know how many pairs follow. Two links, for example,
        // are written as 2, k1, v1, k2, v2.
        dest.writeInt(this.links.size());
        for (Map.Entry<String, String> entry : this.links.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(this.type);
        dest.writeString(this.title);
        // writeValue stores a type tag before the value; readValue in the constructor uses that
        // tag and the given class loader to rebuild the status.
        dest.writeValue(this.status);
        // writeParcelable records the class name ahead of the contents, so readParcelable can find
        // the class through the supplied class loader; a null is written and read back as null.
        dest.writeParcelable(this.secondaryEntities, flags);
        dest.writeParcelable(this.healthmapMetricMap, flags);

    }

    protected HealthmapEntity(Parcel in) {
        this.id = in.readString();
        int linksSize = in.readInt();
        // Sized to the count just read; a count of zero yields an empty map, not null.
        this.links = new HashMap<String, String>(linksSize);
        for (int i = 0; i < linksSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.links.put(key, value);
        }
        this.type = in.readString();
        this.title = in.readString();
        // The model class's own class loader is passed so Parcel can resolve the class it finds in
        // the stream.
        this.status = (HealthmapStatus) in.readValue(HealthmapStatus.class.getClassLoader());
        this.secondaryEntities = in.readParcelable(HealthmapSecondaryEntity.class.getClassLoader());
        this.healthmapMetricMap = in.readParcelable(HealthmapMetricMap.class.getClassLoader());
    }

    public static final Creator<HealthmapEntity> CREATOR = new Creator<HealthmapEntity>() {
        @Override
        public HealthmapEntity createFromParcel(Parcel source) {
            return new HealthmapEntity(source);
        }

        @Override
        public HealthmapEntity[] newArray(int size) {
            return new HealthmapEntity[size];
        }
    };
}
