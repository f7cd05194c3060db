/*
 * Pairs a name with a list of string-to-string rows and parcels both. writeToParcel writes the
 * name, then the list, and the parcel constructor must read them in that same order or the list
 * would be read from the string's bytes.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import java.util.Map;

// Written from its callers in the older activities (the tree holds no source for it).
public class MeatballzNameFacet implements Parcelable {
    private String name;
    private List<Map<String, String>> results;

    public MeatballzNameFacet() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Map<String, String>> getResults() {
        return results;
    }

    public void setResults(List<Map<String, String>> results) {
        this.results = results;
    }

    protected MeatballzNameFacet(Parcel in) {
        this.name = in.readString();
        // readArrayList rebuilds the list of maps from the values writeList stored, resolving them
        // with this class's loader; the cast to List<Map<String, String>> is unchecked, so each
        // row comes back as whatever map type was parcelled.
        this.results = (List<Map<String, String>>) in.readArrayList(MeatballzNameFacet.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeList(this.results);
    }

    public static final Creator<MeatballzNameFacet> CREATOR = new Creator<MeatballzNameFacet>() {
        @Override
        public MeatballzNameFacet createFromParcel(Parcel source) {
            return new MeatballzNameFacet(source);
        }

        @Override
        public MeatballzNameFacet[] newArray(int size) {
            return new MeatballzNameFacet[size];
        }
    };
}
