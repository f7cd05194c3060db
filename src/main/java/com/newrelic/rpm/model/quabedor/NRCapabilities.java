/*
 * Wraps a single capability name as a Parcelable value whose equality and hash depend only on that
 * name, so instances in lists or sets are compared by name.
 */
package com.newrelic.rpm.model.quabedor;

import android.os.Parcel;
import android.os.Parcelable;

public class NRCapabilities implements Parcelable {

    private String name;

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    public NRCapabilities() {
    }

    /**
     * Builds a capability directly from its name, so a value for comparison can be made without a
     * parcel.
     */
    public NRCapabilities(String capability) {
        this.name = capability;
    }

    protected NRCapabilities(Parcel in) {
        this.name = in.readString();
    }

    public static final Parcelable.Creator<NRCapabilities> CREATOR = new Parcelable.Creator<NRCapabilities>() {
        @Override
        public NRCapabilities createFromParcel(Parcel source) {
            return new NRCapabilities(source);
        }

        @Override
        public NRCapabilities[] newArray(int size) {
            return new NRCapabilities[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NRCapabilities that = (NRCapabilities) o;

        // Two capabilities with equal names are equal. hashCode uses the same name, so the two
        // methods agree.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
