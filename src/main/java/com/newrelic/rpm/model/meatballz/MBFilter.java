/*
 * Carries two lists named and and or, and moves them through an Android Parcel using CREATOR. Each
 * list entry maps a string key to an inner map of string pairs. writeToParcel writes and first,
 * then or, and the Parcel constructor reads them back in that same order, so the two methods must
 * always be changed together.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MBFilter implements Parcelable {


    public static final Parcelable.Creator<MBFilter> CREATOR = new Parcelable.Creator<MBFilter>() {

        @Override
        public MBFilter createFromParcel(Parcel source) {
            return new MBFilter(source);
        }

        @Override
        public MBFilter[] newArray(int size) {
            return new MBFilter[size];
        }
    };
    List<Map<String, Map<String,String>>> and;
    List<Map<String, Map<String,String>>> or;


    public List<Map<String, Map<String,String>>> getAnd() {
        return and;
    }

    public void setAnd(List<Map<String, Map<String,String>>> and) {
        this.and = and;
    }

    public List<Map<String, Map<String,String>>> getOr() {
        return or;
    }

    public void setOr(List<Map<String, Map<String,String>>> or) {
        this.or = or;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(and);
        dest.writeList(or);

    }

    /**
     * Allocates fresh ArrayLists before readList fills them, so both fields are non-null after
     * unparceling even when the sender never called the setters.
     */
    protected MBFilter(Parcel in) {
        and = new ArrayList<>();
        in.readList(and,List.class.getClassLoader());
        or = new ArrayList<>();
        in.readList(or,List.class.getClassLoader());
    }

    public MBFilter(){

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("filters{");
        sb.append("and=").append(and);
        sb.append(", or=").append(or);
        sb.append('}');
        return sb.toString();
    }
}
