/*
 * Stores four optional facet names (process, network, storage and compute), each a plain string
 * that may be null, and parcels them so they can pass between Android components. writeToParcel
 * and the Parcel constructor handle the fields in one fixed order: process, network, storage,
 * compute. A Parcel carries no field names, so reordering one side without the other would
 * silently put values into the wrong fields.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

public class MBGroupBy implements Parcelable {

    private String processfacet;
    private String networkfacet;
    private String storagefacet;
    private String computefacet;

    public String getProcessfacet() {
        return processfacet;
    }

    public void setProcessfacet(String processfacet) {
        this.processfacet = processfacet;
    }

    public String getNetworkfacet() {
        return networkfacet;
    }

    public void setNetworkfacet(String networkfacet) {
        this.networkfacet = networkfacet;
    }

    public String getStoragefacet() {
        return storagefacet;
    }

    public void setStoragefacet(String storagefacet) {
        this.storagefacet = storagefacet;
    }

    public String getComputefacet() {
        return computefacet;
    }

    public void setComputefacet(String computefacet) {
        this.computefacet = computefacet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.processfacet);
        dest.writeString(this.networkfacet);
        dest.writeString(this.storagefacet);
        dest.writeString(this.computefacet);
    }

    public MBGroupBy(){

    }

    /**
     * Reads the four strings in exactly the order writeToParcel wrote them. readString returns
     * null where a null was written, so facets that were never set stay null.
     */
    protected MBGroupBy(Parcel in) {
        this.processfacet = in.readString();
        this.networkfacet = in.readString();
        this.storagefacet = in.readString();
        this.computefacet = in.readString();

    }

    public static final Parcelable.Creator<MBGroupBy> CREATOR = new Parcelable.Creator<MBGroupBy>() {
        @Override
        public MBGroupBy createFromParcel(Parcel source) {
            return new MBGroupBy(source);
        }

        @Override
        public MBGroupBy[] newArray(int size) {
            return new MBGroupBy[size];
        }
    };
}
