/*
 * Describes a browser entry by id, name, health string, reporting state, last-report time and an
 * optional BrowserSummary, exposed through the list-item and health-comparison interfaces. Health
 * uses a -2 unset marker in intStatus as ApplicationV2Model does, but here intStatus is parcelled,
 * so a value set with setIntStatus survives a round trip. All five metrics come from the summary
 * and are null, not 0.0, when it is absent. Equality and hashing use only id.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.newrelic.rpm.model.interfaces.CoreHealthCompare;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.util.NRUtils;

public class BrowserModel implements Parcelable, CoreHealthCompare, CoreListItem {

    private long                id;
    private String              name;
    /**
     * Gson maps the JSON key health_status onto this differently named field.
     */
    @SerializedName(value = "health_status")
    private String              health_status_string;
    private BrowserSummary      browser_summary;
    private int                 intStatus;
    private boolean             reporting;
    private String              last_reported_at;

    public BrowserModel() {
        // Starts unset, so health is derived from health_status_string.
        intStatus = -2;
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

    public int getIntStatus() {
        return intStatus;
    }

    public void setIntStatus(int intStatus) {
        this.intStatus = intStatus;
    }

    @Override
    public int getHealthStatus() {
        // setHealth_status_string does not touch intStatus, so once setIntStatus stores a value
        // other than -2, later string changes no longer affect this result.
        return intStatus == -2 ? NRUtils.getHealthStatusInt(health_status_string) : intStatus;
    }

    @Override
    public String getName() {
        return name;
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
        return getHealthStatus();
    }

    @Override
    public boolean hasData() {
        return browser_summary != null;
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
        // Each metric getter returns null when no summary is attached, unlike the 0.0 fallback in
        // the application models.
        return browser_summary != null ? browser_summary.getPageload_time() : null;
    }

    @Override
    public Object getSecondMetric() {
        return browser_summary != null ? browser_summary.getPageload_throughput() : null;
    }

    @Override
    public Object getThirdMetric() {
        return browser_summary != null ? browser_summary.getJs_errors() : null;
    }

    @Override
    public Object getFourthMetric() {
        return browser_summary != null ? browser_summary.getAjax_throughput() : null;
    }

    @Override
    public Object getFifthMetric() {
        return browser_summary != null ? browser_summary.getAjax_response_time() : null;
    }

    @Override
    public String getHostName() {
        return null;
    }

    @Override
    public String getHealthStatusString() {
        return health_status_string;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHealth_status_string() {
        return health_status_string;
    }

    public void setHealth_status_string(String health_status_string) {
        this.health_status_string = health_status_string;
    }

    public BrowserSummary getBrowser_summary() {
        return browser_summary;
    }

    public void setBrowser_summary(BrowserSummary browser_summary) {
        this.browser_summary = browser_summary;
    }

    /**
     * Reads in the order writeToParcel writes, including intStatus, so an override or the -2
     * marker is restored as it was.
     */
    BrowserModel(Parcel in) {
        id                      = in.readLong();
        name                    = in.readString();
        health_status_string    = in.readString();
        browser_summary         = in.readParcelable(BrowserSummary.class.getClassLoader());
        intStatus               = in.readInt();
        reporting               = in.readByte() != 0;
        last_reported_at        = in.readString();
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
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(health_status_string);
        dest.writeParcelable(browser_summary, 0);
        dest.writeInt(intStatus);
        dest.writeByte((byte) (reporting ? 0x01 : 0x00));
        dest.writeString(last_reported_at);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a BrowserModel, even with the
        // same id.
        if (o == null || getClass() != o.getClass()) return false;

        BrowserModel that = (BrowserModel) o;

        // Two entries with the same id are equal even if their name, health or summary differ.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its two halves; for example, id 0x100000005
        // gives 1 XOR 5 = 4.
        return (int) (id ^ (id >>> 32));
    }

    @SuppressWarnings("unused")
    public static final Creator<BrowserModel> CREATOR = new BrowserModelCreator();
}
