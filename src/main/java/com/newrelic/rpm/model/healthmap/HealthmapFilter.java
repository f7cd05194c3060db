/*
 * Pairs two strings, label and group, and makes them parcelable; both start null.
 */
package com.newrelic.rpm.model.healthmap;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class HealthmapFilter implements Parcelable {
    private String label;
    private String group;

    public HealthmapFilter() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * Reads label then group, mirroring writeToParcel; a null string written there comes back as
     * null.
     */
    protected HealthmapFilter(Parcel in) {
        this.label = in.readString();
        this.group = in.readString();
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags; the two strings are the whole state, so nothing else needs writing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.group);
    }

    public static final Creator<HealthmapFilter> CREATOR = new Creator<HealthmapFilter>() {
        @Override
        public HealthmapFilter createFromParcel(Parcel source) {
            return new HealthmapFilter(source);
        }

        @Override
        public HealthmapFilter[] newArray(int size) {
            return new HealthmapFilter[size];
        }
    };
}
