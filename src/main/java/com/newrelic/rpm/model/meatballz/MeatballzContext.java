/*
 * Holds an entity id and a display name and makes both parcelable.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class MeatballzContext implements Parcelable {
    private String entityID;
    private String displayName;

    public MeatballzContext() {
    }

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    /**
     * displayName has no setter, so in this class only the Parcel constructor assigns it, and it
     * reads null on an instance built with the no-argument constructor.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Reads entityID then displayName, matching the order in writeToParcel.
     */
    protected MeatballzContext(Parcel in) {
        this.entityID = in.readString();
        this.displayName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes both strings even when null; readString gives null back for them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.entityID);
        dest.writeString(this.displayName);
    }

    public static final Creator<MeatballzContext> CREATOR = new Creator<MeatballzContext>() {
        @Override
        public MeatballzContext createFromParcel(Parcel source) {
            return new MeatballzContext(source);
        }

        @Override
        public MeatballzContext[] newArray(int size) {
            return new MeatballzContext[size];
        }
    };
}
