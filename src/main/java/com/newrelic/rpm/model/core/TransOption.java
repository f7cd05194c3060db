/*
 * Holds the transaction types and sort options offered for transaction lists, filled by Gson from
 * the types and sort_by keys and copied between components as a Parcelable.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransOption implements Parcelable {

    @SerializedName("types")
    private List<String> transTypes;
    private HashMap<String, String> sort_by;

    public List<String> getTransTypes() {
        return transTypes;
    }

    public void setTransTypes(List<String> transTypes) {
        this.transTypes = transTypes;
    }

    public HashMap<String, String> getSort_by() {
        return sort_by;
    }

    public void setSort_by(HashMap<String, String> sort_by) {
        this.sort_by = sort_by;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte comes first so the reader can tell a null list from an empty one: 0
        // means null and nothing follows, 1 means a list follows.
        if (transTypes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(transTypes);
        }
        dest.writeValue(sort_by);
    }

    protected TransOption(Parcel in) {
        if (in.readByte() == 1) {
            transTypes = new ArrayList<String>();
            in.readList(transTypes, String.class.getClassLoader());
        } else {
            transTypes = null;
        }
        // readValue restores the map written by writeValue, including a null map; the raw cast
        // does no type checking of its keys and values.
        sort_by = (HashMap) in.readValue(HashMap.class.getClassLoader());
    }

    public static final Parcelable.Creator<TransOption> CREATOR = new Parcelable.Creator<TransOption>() {
        @Override
        public TransOption createFromParcel(Parcel source) {
            return new TransOption(source);
        }

        @Override
        public TransOption[] newArray(int size) {
            return new TransOption[size];
        }
    };
}
