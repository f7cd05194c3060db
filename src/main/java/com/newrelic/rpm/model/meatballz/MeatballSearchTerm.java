/*
 * Pairs a label with a header string and makes the pair parcelable; it can be built empty and
 * filled by setters, or built in one step with both values.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class MeatballSearchTerm implements Parcelable {
    private String label;
    private String header;

    public MeatballSearchTerm() {
    }

    /**
     * Stores both arguments as given, nulls included.
     */
    public MeatballSearchTerm(String label, String header) {
        this.label = label;
        this.header = header;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Reads label then header, the order writeToParcel uses; because both are strings, swapping
     * one side would not fail but would exchange label and header.
     */
    protected MeatballSearchTerm(Parcel in) {
        this.label = in.readString();
        this.header = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.header);
    }

    /**
     * Android finds this field through its exact name, CREATOR.
     */
    public static final Creator<MeatballSearchTerm> CREATOR = new Creator<MeatballSearchTerm>() {
        @Override
        public MeatballSearchTerm createFromParcel(Parcel source) {
            return new MeatballSearchTerm(source);
        }

        @Override
        public MeatballSearchTerm[] newArray(int size) {
            return new MeatballSearchTerm[size];
        }
    };
}
