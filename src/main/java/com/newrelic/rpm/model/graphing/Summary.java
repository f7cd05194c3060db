/*
 * Holds an application's headline metrics, nine as doubles and the two apdex scores as Strings,
 * and moves them across an Android Parcel. writeToParcel writes every field in a fixed order. The
 * protected Parcel constructor, reached through CREATOR and SummaryCreator, reads them back in
 * that same order. Because doubles and strings are mixed, the two sequences must match type by
 * type as well as position by position; a shift would read string data as a double, or the
 * reverse.
 */
package com.newrelic.rpm.model.graphing;

import android.os.Parcel;
import android.os.Parcelable;

public class Summary implements Parcelable {
    private double cpu;
    /**
     * Unlike the other metrics, these are kept as Strings, so they are written with writeString
     * and may be null.
     */
    private String apdex_score;
    private String rum_apdex_score;
    private double error_rate;
    private double response_time;
    private double throughput;
    private double rum_response_time;
    private double rum_throughput;
    private double nonweb_transaction_time;
    private double nonweb_throughput;
    private double memory;


    public double getCpu() {
        return cpu;
    }

    public void setCpu(double cpu) {
        this.cpu = cpu;
    }

    public String getApdex_score() {
        return apdex_score;
    }

    public void setApdex_score(String apdex_score) {
        this.apdex_score = apdex_score;
    }

    public String getRum_apdex_score() {
        return rum_apdex_score;
    }

    public void setRum_apdex_score(String rum_apdex_score) {
        this.rum_apdex_score = rum_apdex_score;
    }

    public double getError_rate() {
        return error_rate;
    }

    public void setError_rate(double error_rate) {
        this.error_rate = error_rate;
    }

    public double getResponse_time() {
        return response_time;
    }

    public void setResponse_time(double response_time) {
        this.response_time = response_time;
    }

    public double getThroughput() {
        return throughput;
    }

    public void setThroughput(double throughput) {
        this.throughput = throughput;
    }

    public double getRum_response_time() {
        return rum_response_time;
    }

    public void setRum_response_time(double rum_response_time) {
        this.rum_response_time = rum_response_time;
    }

    public double getRum_throughput() {
        return rum_throughput;
    }

    public void setRum_throughput(double rum_throughput) {
        this.rum_throughput = rum_throughput;
    }

    public double getNonweb_transaction_time() {
        return nonweb_transaction_time;
    }

    public void setNonweb_transaction_time(double nonweb_transaction_time) {
        this.nonweb_transaction_time = nonweb_transaction_time;
    }

    public double getNonweb_throughput() {
        return nonweb_throughput;
    }

    public void setNonweb_throughput(double nonweb_throughput) {
        this.nonweb_throughput = nonweb_throughput;
    }

    /**
     * Leaves every double at 0.0 and both apdex strings null.
     */
    public Summary() {
    }


    public double getMemory() {
        return memory;
    }

    public void setMemory(double memory) {
        this.memory = memory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes cpu, then apdex_score and rum_apdex_score, then the eight remaining doubles ending
     * with memory; the constructor below must follow this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(cpu);
        // writeString accepts null and readString returns that null, so an unset apdex score
        // survives the round trip.
        dest.writeString(apdex_score);
        dest.writeString(rum_apdex_score);
        dest.writeDouble(error_rate);
        dest.writeDouble(response_time);
        dest.writeDouble(throughput);
        dest.writeDouble(rum_response_time);
        dest.writeDouble(rum_throughput);
        dest.writeDouble(nonweb_transaction_time);
        dest.writeDouble(nonweb_throughput);
        dest.writeDouble(memory);
    }

    /**
     * The Parcelable framework looks up this static CREATOR field to rebuild a Summary.
     */
    public static final Creator<Summary> CREATOR = new SummaryCreator();

    protected Summary(Parcel in) {
        cpu = in.readDouble();
        apdex_score = in.readString();
        rum_apdex_score = in.readString();
        error_rate = in.readDouble();
        response_time = in.readDouble();
        throughput = in.readDouble();
        rum_response_time = in.readDouble();
        rum_throughput = in.readDouble();
        nonweb_transaction_time = in.readDouble();
        nonweb_throughput = in.readDouble();
        memory = in.readDouble();

    }
}
