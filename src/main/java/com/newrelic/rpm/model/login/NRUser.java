/*
 * Holds a user's id, first and last name, email, gravatar_url, auth type, time zone, state and
 * default account id, and makes the whole record parcelable. The Parcel constructor reads the nine
 * fields in the same order writeToParcel writes them, with the auth type nested as its own
 * Parcelable. Every field starts at null or 0 and stays so until a setter or the Parcel
 * constructor fills it.
 */
package com.newrelic.rpm.model.login;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class NRUser implements Parcelable {
    private long id;
    private String first_name;
    private String last_name;
    private String email;
    private String gravatar_url;
    private NRAuthType auth_type;
    private String time_zone;
    private String state;
    private String default_account_id;

    public NRUser() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGravatar_url() {
        return gravatar_url;
    }

    public void setGravatar_url(String gravatar_url) {
        this.gravatar_url = gravatar_url;
    }

    public NRAuthType getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(NRAuthType auth_type) {
        this.auth_type = auth_type;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDefault_account_id() {
        return default_account_id;
    }

    public void setDefault_account_id(String default_account_id) {
        this.default_account_id = default_account_id;
    }

    protected NRUser(Parcel in) {
        // id is a long, so it must be read with readLong; a readInt here would take only part of
        // the value and shift every later read.
        this.id = in.readLong();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.email = in.readString();
        this.gravatar_url = in.readString();
        // readParcelable first reads a class name, then rebuilds the object through that class's
        // CREATOR, and NRAuthType's class loader lets the class be found; a null auth_type written
        // by writeParcelable reads back as null.
        this.auth_type = (NRAuthType) in.readParcelable(NRAuthType.class.getClassLoader());
        this.time_zone = in.readString();
        this.state = in.readString();
        this.default_account_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.email);
        dest.writeString(this.gravatar_url);
        // writeParcelable records the class name before the object's own data, which is what lets
        // readParcelable rebuild it; flags are handed on unchanged.
        dest.writeParcelable(this.auth_type, flags);
        dest.writeString(this.time_zone);
        dest.writeString(this.state);
        dest.writeString(this.default_account_id);
    }

    public static final Creator<NRUser> CREATOR = new Creator<NRUser>() {
        @Override
        public NRUser createFromParcel(Parcel source) {
            return new NRUser(source);
        }

        @Override
        public NRUser[] newArray(int size) {
            return new NRUser[size];
        }
    };
}
