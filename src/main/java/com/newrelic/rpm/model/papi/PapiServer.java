/*
 * Represents one server for the shared list, health-sort and reporting views. Its status logic
 * matches PapiMobile: intStatus is used directly unless it is -2, in which case health_status is
 * converted through NRUtils. Its first four metrics come from the nested PapiSummary and read as
 * 0.0 when the summary is missing or the server is not reporting; the fifth is always null. Nine
 * fields pass through the Parcel in a fixed order shared by the constructor and writeToParcel.
 */
package com.newrelic.rpm.model.papi;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.rpm.model.interfaces.CoreHealthCompare;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.model.interfaces.CoreReportingItem;
import com.newrelic.rpm.util.NRUtils;

public class PapiServer implements Parcelable, CoreHealthCompare, CoreListItem, CoreReportingItem {
    private long id;
    private long account_id;
    private String name;
    private String host;
    private String health_status;
    private boolean reporting;
    private String last_reported_at;
    private PapiSummary summary;
    /**
     * Same override rule as in PapiMobile: -2 means derive the status from health_status, and a
     * new object starts at 0.
     */
    private int intStatus;

    public PapiServer() {
    }

    protected PapiServer(Parcel in) {
        // Reads must follow the write order exactly: two longs, three strings, the reporting byte,
        // a string, the summary and the int.
        id = in.readLong();
        account_id = in.readLong();
        name = in.readString();
        host = in.readString();
        health_status = in.readString();
        reporting = in.readByte() != 0;
        last_reported_at = in.readString();
        summary = in.readParcelable(PapiSummary.class.getClassLoader());
        intStatus = in.readInt();
    }

    public static final Creator<PapiServer> CREATOR = new Creator<PapiServer>() {
        @Override
        public PapiServer createFromParcel(Parcel in) {
            return new PapiServer(in);
        }

        @Override
        public PapiServer[] newArray(int size) {
            return new PapiServer[size];
        }
    };

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public PapiSummary getSummary() {
        return summary;
    }

    public void setSummary(PapiSummary summary) {
        this.summary = summary;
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

    public int getIntStatus() {
        return intStatus;
    }

    public void setIntStatus(int intStatus) {
        this.intStatus = intStatus;
    }

    @Override
    public int getHealthStatus() {
        // Same rule as getStatus, so the two getters agree; a change to one must be made in the
        // other.
        return intStatus == -2 ? NRUtils.getHealthStatusInt(health_status) : intStatus;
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
        // Unlike PapiMobile, a summary from a server that is not reporting is hidden: with
        // reporting false and a cpu of 45.0, this returns 0.0.
        return summary != null && reporting ? summary.getCpu() : 0.0;
    }

    @Override
    public Object getSecondMetric() {
        return summary != null && reporting ? summary.getDisk_io() : 0.0;
    }

    @Override
    public Object getThirdMetric() {
        return summary != null && reporting ? summary.getMemory() : 0.0;
    }

    @Override
    public Object getFourthMetric() {
        return summary != null && reporting ? summary.getFullest_disk() : 0.0;
    }

    @Override
    public Object getFifthMetric() {
        // Returns null rather than 0.0, so callers must not unbox the fifth metric for servers.
        return null;
    }

    @Override
    public String getHostName() {
        // Returns the host field, whereas PapiMobile returns null here.
        return host;
    }

    @Override
    public String getHealthStatusString() {
        return health_status;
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
        dest.writeLong(account_id);
        dest.writeString(name);
        dest.writeString(host);
        dest.writeString(health_status);
        dest.writeByte((byte) (reporting ? 1 : 0));
        dest.writeString(last_reported_at);
        // Passes the incoming flags on to the summary, whereas PapiMobile passes 0 for its nested
        // objects.
        dest.writeParcelable(summary, flags);
        dest.writeInt(intStatus);
    }
}
