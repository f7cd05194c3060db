/*
 * Holds an access token, a refresh token and an expiry number, and moves them through an Android
 * Parcel. writeToParcel writes the two strings and then the long, and the Parcel constructor reads
 * them back in that order, so the two must change together. Equality and hashing both use all
 * three fields.
 */
package com.newrelic.rpm.model.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents a login token
 */
public class LoginToken implements Parcelable {

    private String access_token;
    private String refresh_token;
    private long expires_at;

    public LoginToken() { };

    /**
     * Must read the same order writeToParcel writes: access token, refresh token, then expiry.
     */
    public LoginToken(Parcel parcel) {
        access_token = parcel.readString();
        refresh_token = parcel.readString();
        expires_at = parcel.readLong();
    }


    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getExpires_at() {
        return expires_at;
    }

    public void setExpires_at(long expires_at) {
        this.expires_at = expires_at;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.access_token);
        dest.writeString(this.refresh_token);
        dest.writeLong(this.expires_at);
    }

    /**
     * Uses the raw Creator type, so createFromParcel results reach callers as Object and need a
     * cast to LoginToken.
     */
    public static final Parcelable.Creator CREATOR = new LoginTokenCreator();

    /**
     * Both token strings must be non-null here. The long folds to an int by XOR of its high and
     * low halves before the multiply-by-31 steps.
     */
    @Override
    public int hashCode() {
        int result = access_token.hashCode();
        result = 31 * result + refresh_token.hashCode();
        result = 31 * result + (int) (expires_at ^ (expires_at >>> 32));
        return result;
    }

    /**
     * Two tokens are equal only when expiry and both token strings match. As in hashCode, the
     * strings must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoginToken that = (LoginToken) o;

        if (expires_at != that.expires_at) return false;
        if (!access_token.equals(that.access_token)) return false;
        if (!refresh_token.equals(that.refresh_token)) return false;

        return true;
    }

    /**
     * Includes all three field values in the text.
     */
    @Override
    public String toString() {
        return "LoginToken{" +
                "access_token='" + access_token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", expires_at=" + expires_at +
                '}';
    }
}
