/*
 * Holds a list of label and number pairs and parcels it by hand, because android.util.Pair is not
 * itself Parcelable. The list is written as a count followed by one string and one float per pair,
 * and the Parcel constructor reads that same layout back.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class MeatballzChartTotal implements Parcelable {

    List<Pair<String,Number>> results;

    public List<Pair<String,Number>> getResults() {
        return results;
    }

    public void setResults(List<Pair<String,Number>> results) {
        this.results = results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as count 0, so it comes back as an empty list rather than null. A
        // null number inside a pair is written as 0.
        dest.writeInt(results == null ? 0 : results.size());
        if (results == null) return;
        for (Pair<String,Number> pair : results){
            dest.writeString(pair.first);
            dest.writeFloat(pair.second !=  null ? pair.second.floatValue() : 0);
        }
    }

    public MeatballzChartTotal() {
    }

    protected MeatballzChartTotal(Parcel in) {
        int resultsCount = in.readInt();
        this.results = new ArrayList<>(resultsCount);
        for (int i = 0;i<resultsCount;i++){
            String first   = in.readString();
            // Every value returns as a Float, whatever Number subtype was written, because
            // writeToParcel stored floatValue(). For example, an Integer 3 comes back as the Float
            // 3.0.
            Float  second  = in.readFloat();
            Pair<String, Number> pair =new Pair(first, second);
            results.add(pair);
        }
    }

    public static final Parcelable.Creator<MeatballzChartTotal> CREATOR = new Parcelable.Creator<MeatballzChartTotal>() {
        @Override
        public MeatballzChartTotal createFromParcel(Parcel source) {
            return new MeatballzChartTotal(source);
        }

        @Override
        public MeatballzChartTotal[] newArray(int size) {
            return new MeatballzChartTotal[size];
        }
    };
}
