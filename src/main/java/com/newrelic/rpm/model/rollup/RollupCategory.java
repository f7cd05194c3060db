/*
 * A named rollup category used as a list item, with a fixed header and a key derived from its
 * name. It is parcelable with its name, header and key fields.
 */
package com.newrelic.rpm.model.rollup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model that represents the label categories for the rollups
 */
public class RollupCategory implements Parcelable, IRollupsAndLabelsListIem {
    private String name;

    private String header;
    private String key;

    public RollupCategory(String name) {
        this.name = name;
    }

    RollupCategory(Parcel in) {
        name = in.readString();
        header = in.readString();
        key = in.readString();
    }

    public static final Creator<RollupCategory> CREATOR = new RollupCategoryCreator();

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getHeader() {
        // Ignores the header field and always returns the same constant, so setHeader has no
        // effect on this getter.
        return "ROLL UP BY";
    }

    public void setHeader(String header) {
        this.header = header;
    }

    @Override
    public int getListPosition() {
        // Fixed position 1, while RollupLabel returns 2.
        return 1;
    }

    @Override
    public String getKey() {
        // Example: name "env" gives the key "ROLL UP BYenv". The stored key field is not
        // consulted.
        return getHeader() + name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(header);
        dest.writeString(key);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RollupCategory)) return false;

        RollupCategory that = (RollupCategory) o;

        // Equality and hashCode rest on name alone and both dereference it, so name must be
        // non-null.
        return name.equals(that.name);

    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
