/*
 * Represents one mobile application for the shared list, health-sort and reporting views, with
 * fields that follow the API's snake_case names. The interface methods derive their answers rather
 * than store them. The id is parsed from a string, and the status comes from intStatus unless that
 * is -2. The five metrics are read from the nested PapiSummary, with 0.0 when it is absent. The
 * Parcel constructor and writeToParcel must read and write the ten fields in one fixed order.
 */
package com.newrelic.rpm.model.papi;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.rpm.model.interfaces.CoreHealthCompare;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.model.interfaces.CoreReportingItem;
import com.newrelic.rpm.util.NRUtils;

public class PapiMobile implements Parcelable, CoreHealthCompare, CoreListItem, CoreReportingItem {

    /**
     * Kept as text; getId converts it on every call.
     */
    private String id;
    private String name;
    private String language;
    private String health_status;
    private boolean reporting;
    private String last_reported_at;
    private PapiSummary mobile_summary;
    private PapiLinks links;
    private PapiSettings settings;
    /**
     * Status override: getStatus returns any value other than -2 directly, and -2 makes it derive
     * the status from health_status. As a plain int it starts at 0 on a new object, so the status
     * is not derived until this is set to -2.
     */
    private int intStatus;

    public PapiMobile() {
    }

    protected PapiMobile(Parcel in) {
        id = in.readString();
        name = in.readString();
        language = in.readString();
        health_status = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        reporting = in.readByte() != 0;
        last_reported_at = in.readString();
        // Nested objects are read with their own class's loader so the platform can locate each
        // CREATOR.
        mobile_summary = in.readParcelable(PapiSummary.class.getClassLoader());
        links = in.readParcelable(PapiLinks.class.getClassLoader());
        settings = in.readParcelable(PapiSettings.class.getClassLoader());
        intStatus = in.readInt();
    }

    public static final Creator<PapiMobile> CREATOR = new Creator<PapiMobile>() {
        @Override
        public PapiMobile createFromParcel(Parcel in) {
            return new PapiMobile(in);
        }

        @Override
        public PapiMobile[] newArray(int size) {
            return new PapiMobile[size];
        }
    };

    public PapiSummary getMobile_summary() {
        return mobile_summary;
    }

    public void setMobile_summary(PapiSummary mobile_summary) {
        this.mobile_summary = mobile_summary;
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
        // Parsed on each call: "12345" yields 12345, while a null or non-numeric id throws
        // NumberFormatException.
        return Long.parseLong(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getStatus() {
        // With intStatus 3 this returns 3; with -2 it hands the health_status text to
        // NRUtils.getHealthStatusInt.
        return intStatus == -2 ? NRUtils.getHealthStatusInt(health_status) : intStatus;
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
        // Each metric getter returns the Double 0.0 when no summary is present, so callers get a
        // number rather than null.
        return mobile_summary != null ? mobile_summary.getResponse_time() : 0.0;
    }

    @Override
    public Object getSecondMetric() {
        return mobile_summary != null ? mobile_summary.getCalls_per_session() : 0.0;
    }

    @Override
    public Object getThirdMetric() {
        // Boxed as Long when present, so the launch count is not widened to a double
        return mobile_summary != null ? (Object) mobile_summary.getLaunch_count() : 0.0;
    }

    @Override
    public Object getFourthMetric() {
        return mobile_summary != null ? mobile_summary.getError_rate() : 0.0;
    }

    @Override
    public Object getFifthMetric() {
        return mobile_summary != null ? mobile_summary.getFailed_call_rate() : 0.0;
    }

    @Override
    public String getHostName() {
        // Mobile apps carry no host here, so callers of getHostName must accept null.
        return null;
    }

    @Override
    public String getHealthStatusString() {
        return health_status;
    }

    @Override
    public int getHealthStatus() {
        // Delegates so both status getters always agree.
        return getStatus();
    }

    @Override
    public String getLastReportedAt() {
        return last_reported_at;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads; inserting a field anywhere needs
        // the same change in both places.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(language);
        dest.writeString(health_status);
        dest.writeByte((byte) (reporting ? 1 : 0));
        dest.writeString(last_reported_at);
        dest.writeParcelable(mobile_summary, 0);
        dest.writeParcelable(links, 0);
        dest.writeParcelable(settings, 0);
        dest.writeInt(intStatus);
    }
}
