/*
 * Holds one named series as column names and rows of numbers with an attached CdsPresentation. It
 * round-trips them through Parcel in the field order name, columns, data, presentation, which both
 * writeToParcel and the Parcel constructor must keep.
 */
package com.newrelic.rpm.model.cds;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

// Written from its callers in the older activities (the tree holds no source for it).
public class CdsSeries implements Parcelable {
    private String name;
    private List<String> columns;
    /**
     * After unparceling, each row value is whatever boxed type writeValue recorded, such as
     * Integer or Double. Readers should go through Number methods rather than cast to one subtype.
     */
    private List<List<Number>> data;
    private CdsPresentation presentation;

    public CdsSeries() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getColumns() {
        return columns;
    }

    public void setColumns(List<String> columns) {
        this.columns = columns;
    }

    public List<List<Number>> getData() {
        return data;
    }

    public void setData(List<List<Number>> data) {
        this.data = data;
    }

    public CdsPresentation getPresentation() {
        return presentation;
    }

    public void setPresentation(CdsPresentation presentation) {
        this.presentation = presentation;
    }

    protected CdsSeries(Parcel in) {
        this.name = in.readString();
        this.columns = in.createStringArrayList();
        // readArrayList rebuilds the outer list and each row as an ArrayList.
        this.data = (List<List<Number>>) in.readArrayList(CdsSeries.class.getClassLoader());
        // A presentation written as null comes back null.
        this.presentation = (CdsPresentation) in.readParcelable(CdsPresentation.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeStringList(this.columns);
        dest.writeList(this.data);
        dest.writeParcelable(this.presentation, flags);
    }

    public static final Creator<CdsSeries> CREATOR = new Creator<CdsSeries>() {
        @Override
        public CdsSeries createFromParcel(Parcel source) {
            return new CdsSeries(source);
        }

        @Override
        public CdsSeries[] newArray(int size) {
            return new CdsSeries[size];
        }
    };
}
