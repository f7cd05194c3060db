/*
 * Holds one key-value pair of strings and carries it as a Parcelable; the two strings are written
 * key first, then value, and read back in that same order.
 */
package com.newrelic.rpm.model.rollup;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class ServicesLabel implements Parcelable {
    private String key;
    private String value;

    public ServicesLabel() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Swapping these two reads would not fail but would turn the key into the value and the value
     * into the key.
     */
    protected ServicesLabel(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    /**
     * The platform looks this field up by name, so it must stay public, static and named CREATOR.
     */
    public static final Creator<ServicesLabel> CREATOR = new Creator<ServicesLabel>() {
        @Override
        public ServicesLabel createFromParcel(Parcel source) {
            return new ServicesLabel(source);
        }

        @Override
        public ServicesLabel[] newArray(int size) {
            return new ServicesLabel[size];
        }
    };
}
