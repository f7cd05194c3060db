/*
 * Describes a named feature flag with a boolean value and a list of context strings, parcelled in
 * that field order. Equality and hashing use the name alone.
 */
package com.newrelic.rpm.model.quabedor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NRFeatureFlag implements Parcelable {
    private String name;
    private boolean value;
    private List<String> context;

    public String getName() {
        return name;
    }

    public boolean getValue() {
        return value;
    }

    public List<String> getContext() {
        return context;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // The boolean is stored as one byte, 1 for true and 0 for false. The constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.value ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.context);
    }

    public NRFeatureFlag() {
    }

    protected NRFeatureFlag(Parcel in) {
        this.name = in.readString();
        this.value = in.readByte() != 0;
        // createStringArrayList returns a new ArrayList, or null when writeStringList wrote a null
        // list.
        this.context = in.createStringArrayList();
    }

    public static final Parcelable.Creator<NRFeatureFlag> CREATOR = new Parcelable.Creator<NRFeatureFlag>() {
        @Override
        public NRFeatureFlag createFromParcel(Parcel source) {
            return new NRFeatureFlag(source);
        }

        @Override
        public NRFeatureFlag[] newArray(int size) {
            return new NRFeatureFlag[size];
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

        NRFeatureFlag that = (NRFeatureFlag) o;

        // Value and context are ignored, so a flag named x set to true equals one named x set to
        // false. A set of flags keeps only one per name.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
