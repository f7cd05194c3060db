/*
 * Holds one metric's name, scope and array of string values plus an optional CdsPresentation, and
 * flattens them into a Parcel so a metric can travel in an Intent or Bundle. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so reordering one side
 * alone shifts every later read.
 */
package com.newrelic.rpm.model.cds;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class CdsMetric implements Parcelable {
    private String name;
    private String scope;
    private String[] values;
    private CdsPresentation presentation;

    public CdsMetric() {
    }

    /**
     * Leaves presentation null; the four-argument form sets it too.
     */
    public CdsMetric(String name, String scope, String[] values) {
        this.name = name;
        this.scope = scope;
        this.values = values;
    }

    public CdsMetric(String name, String scope, String[] values, CdsPresentation presentation) {
        this.name = name;
        this.scope = scope;
        this.values = values;
        this.presentation = presentation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * Returns the stored array itself, so a caller's changes to its elements show up in this
     * metric.
     */
    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    public CdsPresentation getPresentation() {
        return presentation;
    }

    public void setPresentation(CdsPresentation presentation) {
        this.presentation = presentation;
    }

    protected CdsMetric(Parcel in) {
        this.name = in.readString();
        this.scope = in.readString();
        // createStringArray returns null when a null array was written, so values may be null
        // after a round trip as well as before.
        this.values = in.createStringArray();
        this.presentation = (CdsPresentation) in.readParcelable(CdsPresentation.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.scope);
        dest.writeStringArray(this.values);
        // flags is passed on so the nested object follows the same write rules as this one.
        dest.writeParcelable(this.presentation, flags);
    }

    public static final Creator<CdsMetric> CREATOR = new Creator<CdsMetric>() {
        @Override
        public CdsMetric createFromParcel(Parcel source) {
            return new CdsMetric(source);
        }

        @Override
        public CdsMetric[] newArray(int size) {
            return new CdsMetric[size];
        }
    };
}
