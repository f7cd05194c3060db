/*
 * Bundles transaction options, metadata and a list of transactions, and converts them to and from
 * an Android Parcel. The Parcel constructor must read in the exact order writeToParcel writes:
 * options, metadata, a presence byte, then the list. CREATOR sends rebuilding through
 * AppTransModelCreator.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AppTransModel implements Parcelable {

    private TransOption                 options;
    private TransMetadata                metadata;
    private List<TransTransaction> transactions;

    public TransOption getOptions() {
        return options;
    }

    public void setOptions(TransOption options) {
        this.options = options;
    }

    public TransMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(TransMetadata metadata) {
        this.metadata = metadata;
    }

    public List<TransTransaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<TransTransaction> transactions) {
        this.transactions = transactions;
    }

    protected AppTransModel(Parcel in) {
        options = (TransOption) in.readValue(TransOption.class.getClassLoader());
        metadata = (TransMetadata) in.readValue(TransMetadata.class.getClassLoader());
        // The byte 0x01 means a list follows, even an empty one, and 0x00 means null, so a null
        // list stays null after a round trip instead of becoming empty.
        if (in.readByte() == 0x01) {
            transactions = new ArrayList<TransTransaction>();
            in.readList(transactions, TransTransaction.class.getClassLoader());
        } else {
            transactions = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(options);
        dest.writeValue(metadata);
        if (transactions == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(transactions);
        }
    }

    /**
     * Android's Parcelable mechanism finds this public static field by name when it rebuilds the
     * object.
     */
    @SuppressWarnings("unused")
    public static final Creator<AppTransModel> CREATOR = new AppTransModelCreator();
}
