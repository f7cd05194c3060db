/*
 * Models one application with identity, health, reporting state and two optional metric summaries.
 * It feeds list and reporting screens through the CoreListItem, CoreHealthCompare and
 * CoreReportingItem methods. Status comes from getStatus, which either returns a stored integer or
 * derives one from the health string via NRUtils. The five metric slots pull response time,
 * throughput and error rate from the end-user and application summaries. Parcel support writes
 * every field in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.newrelic.rpm.model.papi;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.rpm.model.interfaces.CoreHealthCompare;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.model.interfaces.CoreReportingItem;
import com.newrelic.rpm.util.NRUtils;

public class PapiApplication implements Parcelable, CoreHealthCompare, CoreListItem, CoreReportingItem {

    private long id;
    private String name;
    private String language;
    private String health_status;
    private boolean reporting;
    private String last_reported_at;

    private PapiSummary application_summary;
    private PapiSummary end_user_summary;

    private PapiLinks links;
    private PapiSettings settings;

    /**
     * Integer status used by getStatus. When it holds -2, the status is computed from
     * health_status instead. An instance built by the no-arg constructor starts at 0.
     */
    private int intStatus;

    public PapiApplication() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping any two reads would
     * shift every later value, so both methods must change together.
     */
    protected PapiApplication(Parcel in) {
        id = in.readLong();
        name = in.readString();
        language = in.readString();
        health_status = in.readString();
        // The boolean travels as one byte, written as 1 for true and 0 for false by writeToParcel.
        reporting = in.readByte() != 0;
        last_reported_at = in.readString();
        application_summary = in.readParcelable(PapiSummary.class.getClassLoader());
        end_user_summary = in.readParcelable(PapiSummary.class.getClassLoader());
        links = in.readParcelable(PapiLinks.class.getClassLoader());
        settings = in.readParcelable(PapiSettings.class.getClassLoader());
        intStatus = in.readInt();
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getHealth_status() {
        return health_status;
    }

    public void setHealth_status(String health_status) {
        this.health_status = health_status;
    }

    public boolean isReporting() {
        return reporting;
    }

    public void setReporting(boolean reporting) {
        this.reporting = reporting;
    }

    public String getLast_reported_at() {
        return last_reported_at;
    }

    public void setLast_reported_at(String last_reported_at) {
        this.last_reported_at = last_reported_at;
    }

    public PapiSummary getApplication_summary() {
        return application_summary;
    }

    public void setApplication_summary(PapiSummary application_summary) {
        this.application_summary = application_summary;
    }

    public PapiSummary getEnd_user_summary() {
        return end_user_summary;
    }

    public void setEnd_user_summary(PapiSummary end_user_summary) {
        this.end_user_summary = end_user_summary;
    }

    public PapiLinks getLinks() {
        return links;
    }

    public void setLinks(PapiLinks links) {
        this.links = links;
    }

    public PapiSettings getSettings() {
        return settings;
    }

    public void setSettings(PapiSettings settings) {
        this.settings = settings;
    }

    public int getIntStatus() {
        return intStatus;
    }

    public void setIntStatus(int intStatus) {
        this.intStatus = intStatus;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int getStatus() {
        // With intStatus 3 this returns 3. With -2 it returns whatever NRUtils.getHealthStatusInt
        // maps the health_status string to, so the same object can report either a fixed or a
        // derived status.
        return this.intStatus == -2 ? NRUtils.getHealthStatusInt(health_status) : this.intStatus;
    }

    @Override
    public boolean hasData() {
        return reporting;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public Object getFirstMetric() {
        // A missing end-user summary yields a boxed Double 0 rather than null, so slots one and
        // two give a number when that summary is absent.
        return end_user_summary != null ? end_user_summary.getResponse_time() : 0d;
    }

    @Override
    public Object getSecondMetric() {
        return end_user_summary != null ? end_user_summary.getThroughput() : 0d;
    }

    @Override
    public Object getThirdMetric() {
        // Slots three to five are gated on the reporting flag rather than on a null check of
        // application_summary. A non-reporting application shows 0 in each.
        return reporting ? application_summary.getError_rate() : 0d;
    }

    @Override
    public Object getFourthMetric() {
        return reporting ? application_summary.getResponse_time() : 0d;
    }

    @Override
    public Object getFifthMetric() {
        return reporting ? application_summary.getThroughput() : 0d;
    }

    @Override
    public String getHostName() {
        return null;
    }

    @Override
    public String getHealthStatusString() {
        return this.health_status;
    }

    @Override
    public int getHealthStatus() {
        // Delegates to getStatus, so the -2 rule for intStatus applies here as well.
        return this.getStatus();
    }

    @Override
    public String getLastReportedAt() {
        return this.last_reported_at;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(language);
        dest.writeString(health_status);
        dest.writeByte((byte) (reporting ? 1 : 0));
        dest.writeString(last_reported_at);
        // Nested parcelables are written with flags 0. The constructor reads each one back using
        // the class loader of its own type.
        dest.writeParcelable(application_summary, 0);
        dest.writeParcelable(end_user_summary, 0);
        dest.writeParcelable(links, 0);
        dest.writeParcelable(settings, 0);
        dest.writeInt(intStatus);
    }

    public static final Creator<PapiApplication> CREATOR = new Creator<PapiApplication>() {
        @Override
        public PapiApplication createFromParcel(Parcel in) {
            return new PapiApplication(in);
        }

        @Override
        public PapiApplication[] newArray(int size) {
            return new PapiApplication[size];
        }
    };
}
