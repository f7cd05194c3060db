package com.newrelic.rpm.model.quabedor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * GraphQL response object for QuabeDor query
 *
 */
public class NGUserHolder implements Parcelable {
    /**
     * Holds currentUser, the single field of the response, and parcels it as one nested object.
     */
    private QuabeDorUser currentUser;

    public QuabeDorUser getCurrentUser() {
        return currentUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, so the constructor must read it back with a
        // loader that can find QuabeDorUser; a null user reads back as null.
        dest.writeParcelable(this.currentUser, flags);
    }

    public NGUserHolder() {
    }

    protected NGUserHolder(Parcel in) {
        this.currentUser = in.readParcelable(QuabeDorUser.class.getClassLoader());
    }

    public static final Parcelable.Creator<NGUserHolder> CREATOR = new Parcelable.Creator<NGUserHolder>() {
        @Override
        public NGUserHolder createFromParcel(Parcel source) {
            return new NGUserHolder(source);
        }

        @Override
        public NGUserHolder[] newArray(int size) {
            return new NGUserHolder[size];
        }
    };
}
