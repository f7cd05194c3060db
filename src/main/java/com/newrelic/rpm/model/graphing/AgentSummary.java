/*
 * Holds seven double metrics for an agent: four app-side values, an error rate and three rum
 * values. These move across an Android Parcel. writeToParcel writes each field as a double in
 * declaration order. The Parcel constructor, reached through CREATOR and AgentSummaryCreator,
 * reads them back in that same order. The two sequences must stay in step: adding, removing or
 * reordering a field in one but not the other makes every later read pick up the wrong value.
 */
package com.newrelic.rpm.model.graphing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Agent Summary
 *
 */
public class AgentSummary implements Parcelable {

    /**
     * These default to 0.0 until a setter runs, so an unset metric looks the same as a real zero.
     */
    private double app_response_time;
    private double error_rate;
    private double app_apdex_score;
    private double app_throughput;

    private double rum_response_time;
    private double rum_apdex_score;
    private double rum_throughput;

    public AgentSummary() {

    }

    public double getApp_response_time() {
        return app_response_time;
    }

    public void setApp_response_time(double app_response_time) {
        this.app_response_time = app_response_time;
    }

    public double getError_rate() {
        return error_rate;
    }

    public void setError_rate(double error_rate) {
        this.error_rate = error_rate;
    }

    public double getApp_apdex_score() {
        return app_apdex_score;
    }

    public void setApp_apdex_score(double app_apdex_score) {
        this.app_apdex_score = app_apdex_score;
    }

    public double getApp_throughput() {
        return app_throughput;
    }

    public void setApp_throughput(double app_throughput) {
        this.app_throughput = app_throughput;
    }

    public double getRum_response_time() {
        return rum_response_time;
    }

    public void setRum_response_time(double rum_response_time) {
        this.rum_response_time = rum_response_time;
    }

    public double getRum_apdex_score() {
        return rum_apdex_score;
    }

    public void setRum_apdex_score(double rum_apdex_score) {
        this.rum_apdex_score = rum_apdex_score;
    }

    public double getRum_throughput() {
        return rum_throughput;
    }

    public void setRum_throughput(double rum_throughput) {
        this.rum_throughput = rum_throughput;
    }


    /**
     * Reads in exactly the order writeToParcel writes, from app_response_time first to
     * rum_throughput last.
     */
    protected AgentSummary(Parcel in) {
        app_response_time = in.readDouble();
        error_rate = in.readDouble();
        app_apdex_score = in.readDouble();
        app_throughput = in.readDouble();
        rum_response_time = in.readDouble();
        rum_apdex_score = in.readDouble();
        rum_throughput = in.readDouble();
    }

    /**
     * Zero, because the parcel carries only plain doubles and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(app_response_time);
        dest.writeDouble(error_rate);
        dest.writeDouble(app_apdex_score);
        dest.writeDouble(app_throughput);
        dest.writeDouble(rum_response_time);
        dest.writeDouble(rum_apdex_score);
        dest.writeDouble(rum_throughput);
    }

    public static final Creator<AgentSummary> CREATOR = new AgentSummaryCreator();
}
