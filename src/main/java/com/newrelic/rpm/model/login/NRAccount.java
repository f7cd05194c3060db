/*
 * Describes one account for one user: ids, a name, SAML re-auth data, a user JSON string, nested
 * metadata and three flags. Gson fills accountId and accountName from the JSON keys "id" and
 * "name". Identity is the pair of accountId and userId alone, shared by equals and hashCode.
 * writeToParcel and the Parcel constructor share one field order, ending with the nested metadata
 * parcelable.
 */
package com.newrelic.rpm.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.newrelic.rpm.model.quabedor.QuabeDorAccountMetaData;

/**
 * Representation of an NR account
 */
public class NRAccount implements Parcelable {

    /**
     * Objects from the no-arg constructor start with these two flags true and isCurrent false. The
     * Parcel constructor overwrites all three from the written bytes.
     */
    private boolean isHawthornEnabled = true;
    private boolean isCurrent = false;
    private boolean isMeatballzEnabled = true;

    @SerializedName("id")
    private long accountId;
    private long userId;
    @SerializedName("name")
    private String accountName;

    //SAML info
    private long saml_reauth;
    private String auth_url;
    private String userJson;

    //metadata for this account from quabedor
    private QuabeDorAccountMetaData accountData;

    public QuabeDorAccountMetaData getAccountMetaData() {
        return this.accountData;
    }

    public void setAccountMetaData(final QuabeDorAccountMetaData amd) {
        this.accountData = amd;
    }

    public NRAccount() {
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }


    public boolean isHawthornEnabled() {
        return isHawthornEnabled;
    }

    public void setHawthornEnabled(boolean isHawthornEnabled) {
        this.isHawthornEnabled = isHawthornEnabled;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public long getSaml_reauth() {
        return saml_reauth;
    }

    public void setSaml_reauth(long saml_reauth) {
        this.saml_reauth = saml_reauth;
    }

    public String getAuth_url() {
        return auth_url;
    }

    public void setAuth_url(String auth_url) {
        this.auth_url = auth_url;
    }

    public String getUserJson() {
        return userJson;
    }

    public void setUserJson(String userJson) {
        this.userJson = userJson;
    }

    /**
     * An account counts as SAML whenever auth_url is non-null, even if empty. saml_reauth plays no
     * part in this.
     */
    public boolean isSaml() {
        return auth_url != null;
    }

    public boolean isMeatballzEnabled() {
        return isMeatballzEnabled;
    }

    public void setMeatballzEnabled(boolean isMeatballzEnabled) {
        this.isMeatballzEnabled = isMeatballzEnabled;
    }

    /**
     * Built only from accountId and userId so it agrees with equals. Each long folds to an int by
     * XOR of its halves, e.g. accountId 5 and userId 0 give 31 * 5 = 155.
     */
    @Override
    public int hashCode() {
        int result = (int) (accountId ^ (accountId >>> 32));
        result = 31 * result + (int) (userId ^ (userId >>> 32));
        return result;
    }

    /**
     * Accounts match when accountId and userId both match. Two objects that differ only in name,
     * flags or metadata therefore compare equal in lists and sets.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NRAccount nrAccount = (NRAccount) o;

        if (accountId != nrAccount.accountId) return false;
        if (userId != nrAccount.userId) return false;

        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.accountId);
        dest.writeLong(this.userId);
        dest.writeString(this.accountName);
        dest.writeLong(this.saml_reauth);
        dest.writeString(this.auth_url);
        dest.writeString(this.userJson);
        // Each boolean travels as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isHawthornEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCurrent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMeatballzEnabled ? (byte) 1 : (byte) 0);
        // writeParcelable records a null metadata value, and readParcelable then returns null.
        dest.writeParcelable(this.accountData, flags);
    }

    public static final Parcelable.Creator<NRAccount> CREATOR = new NRAccountCreator();

    /**
     * Reads two longs, the name, the re-auth long, two strings, three flag bytes, then metadata,
     * matching writeToParcel exactly.
     */
    protected NRAccount(Parcel in) {
        this.accountId = in.readLong();
        this.userId = in.readLong();
        this.accountName = in.readString();
        this.saml_reauth = in.readLong();
        this.auth_url = in.readString();
        this.userJson = in.readString();
        this.isHawthornEnabled = in.readByte() != 0;
        this.isCurrent = in.readByte() != 0;
        this.isMeatballzEnabled = in.readByte() != 0;
        // Passes the metadata class's loader so the nested object's CREATOR can be found.
        this.accountData = in.readParcelable(QuabeDorAccountMetaData.class.getClassLoader());
    }
}
