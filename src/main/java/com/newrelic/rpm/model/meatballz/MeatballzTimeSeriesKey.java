/*
 * Holds three strings, an attribute, a function and an alias, and carries them as a Parcelable;
 * they travel as three consecutive strings with no tags between them.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class MeatballzTimeSeriesKey implements Parcelable {
    private String attribute;
    private String function;
    private String alias;

    public MeatballzTimeSeriesKey() {
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Reads in the order writeToParcel writes: attribute, function, alias. Reordering either side
     * alone would not fail but would silently shift values, for example the alias would land in
     * function.
     */
    protected MeatballzTimeSeriesKey(Parcel in) {
        this.attribute = in.readString();
        this.function = in.readString();
        this.alias = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attribute);
        dest.writeString(this.function);
        dest.writeString(this.alias);
    }

    /**
     * The platform finds this public static field by name; newArray only allocates, leaving each
     * slot null.
     */
    public static final Creator<MeatballzTimeSeriesKey> CREATOR = new Creator<MeatballzTimeSeriesKey>() {
        @Override
        public MeatballzTimeSeriesKey createFromParcel(Parcel source) {
            return new MeatballzTimeSeriesKey(source);
        }

        @Override
        public MeatballzTimeSeriesKey[] newArray(int size) {
            return new MeatballzTimeSeriesKey[size];
        }
    };
}
