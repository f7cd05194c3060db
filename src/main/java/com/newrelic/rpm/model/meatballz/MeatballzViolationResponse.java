/*
 * Wraps a list of MeatballzViolation objects so the whole list can pass between Android components
 * as one Parcelable. The parcel holds only the typed list. The protected Parcel constructor
 * rebuilds the list through MeatballzViolation.CREATOR, and CREATOR calls that constructor.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MeatballzViolationResponse implements Parcelable {

    ArrayList<MeatballzViolation> payload;

    public MeatballzViolationResponse() {
    }

    public ArrayList<MeatballzViolation> getPayload() {
        return payload;
    }

    public void setPayload(ArrayList<MeatballzViolation> payload) {
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count and then each element. A null payload is written
        // as a count of -1, and createTypedArrayList reads that back as null, so an unset payload
        // stays null after the round trip.
        dest.writeTypedList(this.payload);
    }

    protected MeatballzViolationResponse(Parcel in) {
        this.payload = in.createTypedArrayList(MeatballzViolation.CREATOR);
    }

    public static final Parcelable.Creator<MeatballzViolationResponse> CREATOR = new Parcelable.Creator<MeatballzViolationResponse>() {
        @Override
        public MeatballzViolationResponse createFromParcel(Parcel source) {
            return new MeatballzViolationResponse(source);
        }

        @Override
        public MeatballzViolationResponse[] newArray(int size) {
            return new MeatballzViolationResponse[size];
        }
    };
}
