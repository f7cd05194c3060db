/*
 * Wraps one MeatballzFixture as payload and parcels it as a nested Parcelable, so the fixture's
 * own writeToParcel and CREATOR do the actual work.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

public class MeatballzFixtureResponse implements Parcelable{

    private MeatballzFixture payload;

    public MeatballzFixture getPayload() {
        return payload;
    }

    public void setPayload(MeatballzFixture payload) {
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.payload, flags);
    }

    public MeatballzFixtureResponse() {
    }

    /**
     * Uses MeatballzFixture's class loader so readParcelable can find its CREATOR. A payload
     * written as null comes back as null, and the no-argument constructor also leaves it null
     * until setPayload is called.
     */
    protected MeatballzFixtureResponse(Parcel in) {
        this.payload = in.readParcelable(MeatballzFixture.class.getClassLoader());
    }

    public static final Parcelable.Creator<MeatballzFixtureResponse> CREATOR = new Parcelable.Creator<MeatballzFixtureResponse>() {
        @Override
        public MeatballzFixtureResponse createFromParcel(Parcel source) {
            return new MeatballzFixtureResponse(source);
        }

        @Override
        public MeatballzFixtureResponse[] newArray(int size) {
            return new MeatballzFixtureResponse[size];
        }
    };
}
