/*
 * Holds five page-load and AJAX metrics as doubles plus an apdex string, and moves them through a
 * Parcel in declaration order; BrowserModel draws all its list metrics from these getters.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

public class BrowserSummary implements Parcelable {

    /**
     * BrowserModel shows this as its first metric, js_errors as its third and the two AJAX values
     * as its fourth and fifth.
     */
    private double  pageload_time;
    private double  pageload_throughput;
    private double  ajax_response_time;
    private double  ajax_throughput;
    private double  js_errors;
    /**
     * Kept as a String rather than a number, and it is the only field here that can be null.
     */
    private String  apdex;

    /**
     * Leaves every metric at 0.0 and apdex null until the setters run.
     */
    public BrowserSummary() {
    }

    public double getPageload_time() {
        return pageload_time;
    }

    public void setPageload_time(double pageload_time) {
        this.pageload_time = pageload_time;
    }

    public double getPageload_throughput() {
        return pageload_throughput;
    }

    public void setPageload_throughput(double pageload_throughput) {
        this.pageload_throughput = pageload_throughput;
    }

    public double getAjax_response_time() {
        return ajax_response_time;
    }

    public void setAjax_response_time(double ajax_response_time) {
        this.ajax_response_time = ajax_response_time;
    }

    public double getAjax_throughput() {
        return ajax_throughput;
    }

    public void setAjax_throughput(double ajax_throughput) {
        this.ajax_throughput = ajax_throughput;
    }

    public double getJs_errors() {
        return js_errors;
    }

    public void setJs_errors(double js_errors) {
        this.js_errors = js_errors;
    }

    public String getApdex() {
        return apdex;
    }

    public void setApdex(String apdex) {
        this.apdex = apdex;
    }

    /**
     * Reads five doubles, then one string, mirroring writeToParcel; since all five metrics share a
     * type, changing the order on one side alone scrambles them without any error.
     */
    BrowserSummary(Parcel in) {
        pageload_time           = in.readDouble();
        pageload_throughput     = in.readDouble();
        ajax_response_time      = in.readDouble();
        ajax_throughput         = in.readDouble();
        js_errors               = in.readDouble();
        apdex                   = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(pageload_time);
        dest.writeDouble(pageload_throughput);
        dest.writeDouble(ajax_response_time);
        dest.writeDouble(ajax_throughput);
        dest.writeDouble(js_errors);
        // writeString accepts null, and readString returns it as null.
        dest.writeString(apdex);
    }

    @SuppressWarnings("unused")
    public static final Creator<BrowserSummary> CREATOR = new BrowserSummaryCreator();
}
