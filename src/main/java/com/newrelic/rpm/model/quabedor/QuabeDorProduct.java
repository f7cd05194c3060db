/*
 * Holds a single name and carries it as a Parcelable; writeToParcel writes only that string and
 * the parcel constructor reads it back, so any new field must be added to both in the same
 * position.
 */
package com.newrelic.rpm.model.quabedor;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class QuabeDorProduct implements Parcelable {
    private String name;

    public QuabeDorProduct() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reached only through CREATOR; a name that was null when written comes back null.
     */
    protected QuabeDorProduct(Parcel in) {
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    public static final Creator<QuabeDorProduct> CREATOR = new Creator<QuabeDorProduct>() {
        @Override
        public QuabeDorProduct createFromParcel(Parcel source) {
            return new QuabeDorProduct(source);
        }

        @Override
        public QuabeDorProduct[] newArray(int size) {
            return new QuabeDorProduct[size];
        }
    };
}
