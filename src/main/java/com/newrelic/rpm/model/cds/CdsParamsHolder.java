package com.newrelic.rpm.model.cds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bundles an endpoint string, a domain string and a nested CdsParams so that one Parcelable
 * carries all three. The holder writes the two strings first and then the nested object, and the
 * Parcel constructor reads them back in that order.
 */
public class CdsParamsHolder implements Parcelable {
    private String domain;
    private CdsParams cdsParams;
    private String endpoint;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public CdsParams getCdsParams() {
        return cdsParams;
    }

    public void setCdsParams(CdsParams cdsParams) {
        this.cdsParams = cdsParams;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The endpoint is written before the domain, the reverse of the field declarations, and
        // the reader matches this order. Swapping only one side would silently exchange the two
        // strings.
        dest.writeString(this.endpoint);
        dest.writeString(this.domain);
        dest.writeParcelable(this.cdsParams, flags);
    }

    public CdsParamsHolder(){

    }

    protected CdsParamsHolder(Parcel in) {
        this.endpoint = in.readString();
        this.domain = in.readString();
        // Passing CdsParams' class loader lets readParcelable resolve the class name stored in the
        // parcel and call CdsParams.CREATOR. A null cdsParams is written as null and read back as
        // null.
        this.cdsParams = in.readParcelable(CdsParams.class.getClassLoader());
    }

    public static final Parcelable.Creator<CdsParamsHolder> CREATOR = new Creator<CdsParamsHolder>() {
        @Override
        public CdsParamsHolder createFromParcel(Parcel source) {
            return new CdsParamsHolder(source);
        }

        @Override
        public CdsParamsHolder[] newArray(int size) {
            return new CdsParamsHolder[size];
        }
    };
}
