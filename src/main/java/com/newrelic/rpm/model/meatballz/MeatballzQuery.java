/*
 * Holds a query string for a named tab, either given ready-made or assembled from a verb,
 * functions, the tab name, a time range and a chart type. getQuery returns the stored string when
 * one is present and otherwise builds one from those parts. Every field, transient or not, is
 * written to and read from a Parcel in one fixed order.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class MeatballzQuery implements Parcelable {

    //NRQL stands for New Relic Query Language
    private String query;

    /**
     * transient only keeps these fields out of Java serialization; writeToParcel and the Parcel
     * constructor still carry them.
     */
    private transient String tabName;
    private transient List<String> functions;
    private transient long startTimeMillis;
    private transient long endTimeMillis;
    private transient String verb;
    private transient String chartType;


    public MeatballzQuery(String query, String tab) {
        this.query = query;
        tabName = tab;
    }

    public MeatballzQuery(String chartType, String tabName, List<String> functions, long startTimeMillis, long endTimeMillis, String verb) {
        // Leaving query null makes getQuery assemble the text from the parts set below.
        this.query = null;

        this.chartType = chartType;
        this.tabName = tabName;
        this.functions = functions;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.verb = verb;
    }

    protected MeatballzQuery(Parcel in) {
        query = in.readString();
        tabName = in.readString();
        // A list written as null by writeStringList is read back as null.
        functions = in.createStringArrayList();
        startTimeMillis = in.readLong();
        endTimeMillis = in.readLong();
        verb = in.readString();
        chartType = in.readString();
    }

    public String getQuery() {
        // Example: verb SELECT, functions [count(*), average(duration)], tab Transaction, range
        // 1000 to 2000 and chart type timeseries give "SELECT count(*),average(duration) from
        // Transaction SINCE 1000 UNTIL 2000 TIMESERIES". In this branch functions and chartType
        // must be non-null, because join and toUpperCase are called on them; a null verb or tab
        // name is printed as the text null.
        return query == null ? verb + " " + TextUtils.join(",", functions) + " from " + tabName + " SINCE "
                + String.valueOf(startTimeMillis) + " UNTIL "
                + String.valueOf(endTimeMillis) + " " + chartType.toUpperCase() : query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public List<String> getFunctions() {
        return functions;
    }

    public void setFunctions(List<String> functions) {
        this.functions = functions;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public long getEndTimeMillis() {
        return endTimeMillis;
    }

    public void setEndTimeMillis(long endTimeMillis) {
        this.endTimeMillis = endTimeMillis;
    }

    public String getVerb() {
        return verb;
    }

    public void setVerb(String verb) {
        this.verb = verb;
    }

    public String getChartType() {
        return chartType;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(query);
        dest.writeString(tabName);
        dest.writeStringList(functions);
        dest.writeLong(startTimeMillis);
        dest.writeLong(endTimeMillis);
        dest.writeString(verb);
        dest.writeString(chartType);
    }

    public static final Creator<MeatballzQuery> CREATOR = new Creator<MeatballzQuery>() {
        @Override
        public MeatballzQuery createFromParcel(Parcel in) {
            return new MeatballzQuery(in);
        }

        @Override
        public MeatballzQuery[] newArray(int size) {
            return new MeatballzQuery[size];
        }
    };
}
