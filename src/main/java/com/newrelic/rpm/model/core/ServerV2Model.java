/*
 * Represents one server row from the newer server list, with health given as a status string and
 * resource figures held in a nested ListServerSummary. Status can be forced through setIntStatus;
 * otherwise getStatus and getHealthStatus translate health_status into a number through NRUtils.
 * The four metric getters read from the summary only while the server reports. writeToParcel and
 * the Parcel constructor copy the fields filled from data but not intStatus.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.rpm.model.interfaces.CoreHealthCompare;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.model.interfaces.CoreReportingItem;
import com.newrelic.rpm.util.NRUtils;

public class ServerV2Model implements Parcelable, CoreHealthCompare, CoreListItem, CoreReportingItem {
    private long id;
    private String name;
    private String host;
    private String health_status;
    private boolean reporting;
    private String last_reported_at;
    private ListServerSummary summary;
    /**
     * Any value other than -2 set through setIntStatus overrides health_status for both status
     * getters; for example setIntStatus(3) makes both return 3 whatever health_status says.
     */
    private int intStatus = -2; // not set; status is derived from health_status

    public ServerV2Model () { }

    public int getIntStatus() {
        return intStatus;
    }

    public void setIntStatus(int intStatus) {
        this.intStatus = intStatus;
    }

    @Override
    public int getHealthStatus() {
        // Makes the same choice as getStatus, so the two always agree for a given object.
        return intStatus == -2 ? NRUtils.getHealthStatusInt(health_status) : intStatus;
    }

    @Override
    public String getName() {
        return name;
    }


    @Override
    public long getId() {
        return id;
    }


    @Override
    public int getStatus() {
        return intStatus == -2 ? NRUtils.getHealthStatusInt(health_status) : intStatus;
    }


    /**
     * Depends only on the reporting flag; a reporting server with a null summary still counts as
     * having data, though its metrics then read 0.
     */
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
        // Metrics fall back to 0 when the summary is missing or the server is not reporting, so a
        // server that is not reporting shows zeros rather than its summary figures.
        return summary == null || !reporting ? 0d : summary.getCpu();
    }

    @Override
    public Object getSecondMetric() {
        return summary == null || !reporting ? 0d : summary.getDisk_io();
    }

    @Override
    public Object getThirdMetric() {
        return summary == null || !reporting ? 0d : summary.getFullest_disk();
    }

    @Override
    public Object getFourthMetric() {
        return summary == null || !reporting ? 0d : summary.getMemory();
    }

    @Override
    public Object getFifthMetric() {
        // Only four metrics exist for this model, so the fifth slot is null.
        return null;
    }

    @Override
    public String getHostName() {
        return host;
    }

    @Override
    public String getHealthStatusString() {
        return health_status;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHost(String host) {
        this.host = host;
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

    public ListServerSummary getSummary() {
        return summary;
    }

    public void setSummary(ListServerSummary summary) {
        this.summary = summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.host);
        dest.writeString(this.health_status);
        dest.writeByte(this.reporting ? (byte) 1 : (byte) 0);
        dest.writeString(this.last_reported_at);
        // writeParcelable accepts a null summary and readParcelable gives null back; intStatus is
        // not written, so a rebuilt copy starts at -2 and derives status from health_status again.
        dest.writeParcelable(this.summary, 0);
    }

    @Override
    public String getLastReportedAt() {
        return last_reported_at;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; both must change together.
     */
    ServerV2Model(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.host = in.readString();
        this.health_status = in.readString();
        this.reporting = in.readByte() != 0;
        this.last_reported_at = in.readString();
        this.summary = in.readParcelable(ListServerSummary.class.getClassLoader());
    }

    public static final Parcelable.Creator<ServerV2Model> CREATOR = new Parcelable.Creator<ServerV2Model>() {
        @Override
        public ServerV2Model createFromParcel(Parcel source) {
            return new ServerV2Model(source);
        }

        @Override
        public ServerV2Model[] newArray(int size) {
            return new ServerV2Model[size];
        }
    };
}
