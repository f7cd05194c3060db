/*
 * Holds four strings about a person, first and last name, email and a hash value, and makes them
 * parcelable. Fields are written and read in one fixed order, so a new field has to go in at the
 * same position in both writeToParcel and the Parcel constructor.
 */
package com.newrelic.rpm.model.hawthorn;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class HawthornAcknowledge implements Parcelable {
    private String firstName;
    private String lastName;
    private String email;
    private String gravatarHash;

    public HawthornAcknowledge() {
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGravatarHash() {
        return gravatarHash;
    }

    public void setGravatarHash(String gravatarHash) {
        this.gravatarHash = gravatarHash;
    }

    /**
     * Four readString calls in declaration order; dropping the lastName read would put the last
     * name into email and the email into gravatarHash.
     */
    protected HawthornAcknowledge(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.gravatarHash = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.gravatarHash);
    }

    public static final Creator<HawthornAcknowledge> CREATOR = new Creator<HawthornAcknowledge>() {
        @Override
        public HawthornAcknowledge createFromParcel(Parcel source) {
            return new HawthornAcknowledge(source);
        }

        @Override
        public HawthornAcknowledge[] newArray(int size) {
            return new HawthornAcknowledge[size];
        }
    };
}
