/*
 * Wraps a single ServicesLabel and flattens it into an Android Parcel as one nested parcelable,
 * read back with ServicesLabel's class loader. A null label round-trips as null, and a default
 * instance holds null.
 */
package com.newrelic.rpm.model.rollup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model that represents the services label holder for the rollups object
 */
public class ServicesLabelHolder implements Parcelable {

    private ServicesLabel labels;

    public ServicesLabelHolder() {
    }

    ServicesLabelHolder(Parcel in) {
        labels = in.readParcelable(ServicesLabel.class.getClassLoader());
    }

    public static final Creator<ServicesLabelHolder> CREATOR = new ServicesLabelHolderCreator();

    public ServicesLabel getLabels() {
        return labels;
    }

    public void setLabels(ServicesLabel labels) {
        this.labels = labels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(labels, 0);
    }
}
