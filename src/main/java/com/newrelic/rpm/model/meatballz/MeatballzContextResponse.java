/*
 * Holds a list of MeatballzContext entries and a two-level string map of metadata, and parcels
 * both so the response can pass between Android components. The payload list goes through
 * writeTypedList. Parcel has no typed writer for the metadata map, so it is written by hand as a
 * count followed by pairs of a key and a serialized inner map.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MeatballzContextResponse implements Parcelable {

    ArrayList<MeatballzContext> payload;

    Map<String, Map<String, String>> metadata;

    public Map<String, Map<String, String>> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, Map<String, String>> metadata) {
        this.metadata = metadata;
    }

    public ArrayList<MeatballzContext> getPayload() {
        return payload;
    }

    public void setPayload(ArrayList<MeatballzContext> payload) {
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.payload);
        // A null map is marked with size -1 so the reader can restore null instead of an empty
        // map. Each inner map must be Serializable, such as a HashMap, or the cast below throws
        // ClassCastException.
        if (this.metadata == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(metadata.size());
        for (Map.Entry<String,Map<String,String>> entry : this.metadata.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeSerializable((Serializable) entry.getValue());
        }
    }

    public MeatballzContextResponse() {
    }

    protected MeatballzContextResponse(Parcel in) {
        this.payload = in.createTypedArrayList(MeatballzContext.CREATOR);
        int metaSize = in.readInt();

        // When metaSize is -1 the map stays null and the loop below runs zero times, so put is
        // never called on a null map.
        metadata = metaSize < 0 ? null : new HashMap<String,Map<String,String>>(metaSize);

        for (int i = 0; i < metaSize; i++) {
            String key = in.readString();
            Map<String,String> subObj = (Map<String, String>) in.readSerializable();
            this.metadata.put(key,subObj);
        }

    }

    public static final Parcelable.Creator<MeatballzContextResponse> CREATOR = new Parcelable.Creator<MeatballzContextResponse>() {
        @Override
        public MeatballzContextResponse createFromParcel(Parcel source) {
            return new MeatballzContextResponse(source);
        }

        @Override
        public MeatballzContextResponse[] newArray(int size) {
            return new MeatballzContextResponse[size];
        }
    };
}
