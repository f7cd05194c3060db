/*
 * Carries a single primary entity type string, set at construction, and parcels it as one string.
 */
package com.newrelic.rpm.model.healthmap;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthmapFilterRequest implements Parcelable {

    private String primaryEntityType;

    public String getPrimaryEntityType() {
        return primaryEntityType;
    }

    public HealthmapFilterRequest(String primaryEntityType) {
        this.primaryEntityType = primaryEntityType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.primaryEntityType);
    }

    /**
     * Leaves the type null, and with no setter it stays null on that instance.
     */
    public HealthmapFilterRequest() {
    }

    /**
     * Reads back the one string that writeToParcel wrote.
     */
    protected HealthmapFilterRequest(Parcel in) {
        this.primaryEntityType = in.readString();
    }

    public static final Creator<HealthmapFilterRequest> CREATOR = new Creator<HealthmapFilterRequest>() {
        @Override
        public HealthmapFilterRequest createFromParcel(Parcel source) {
            return new HealthmapFilterRequest(source);
        }

        @Override
        public HealthmapFilterRequest[] newArray(int size) {
            return new HealthmapFilterRequest[size];
        }
    };
}
