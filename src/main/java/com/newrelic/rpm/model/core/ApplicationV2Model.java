/*
 * Describes an application whose health arrives as a string, and presents it through the
 * list-item, health-comparison and reporting interfaces. intStatus holds -2 as an unset marker:
 * while it stands, getHealthStatus and getStatus convert health_status through NRUtils on each
 * call, and setHealth_status or setIntHealthStatus replace it with a fixed value. The first two
 * metrics come from the end-user summary and the next three from the application summary, each 0.0
 * when unavailable. Parcelling carries the eight other fields in declaration order.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.rpm.model.interfaces.CoreHealthCompare;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.model.interfaces.CoreReportingItem;
import com.newrelic.rpm.util.NRUtils;

public class ApplicationV2Model implements Parcelable, CoreHealthCompare, CoreListItem, CoreReportingItem {
    private long        id;
    private String      name;
    private String      language;
    private String      health_status;
    private boolean     reporting;
    private String      last_reported_at;
    private V2Summary    application_summary;
    private V2Summary end_user_summary;
    private int         intStatus;


    public ApplicationV2Model() {
        // The value -2 marks the int status as not yet known, so health is derived from the
        // health_status string when it is read.
        this.intStatus = -2;
    }

    public V2Summary getEnd_user__summary() {
        return end_user_summary;
    }

    public void setEnd_user__summary(V2Summary end_user_summary) {
        this.end_user_summary = end_user_summary;
    }

    @Override
    public int getHealthStatus() {
        // While the marker stands, the string is converted on every call; for example, after
        // setIntHealthStatus(3) this returns 3 whatever health_status says, and
        // setIntHealthStatus(-2) restores conversion. getStatus follows the same rule.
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
        // End-user metrics fall back to 0.0 when that summary is absent.
        return end_user_summary != null ? end_user_summary.getResponse_time() : 0.0;
    }

    @Override
    public Object getSecondMetric() {
        return end_user_summary != null ? end_user_summary.getThroughput() : 0.0;
    }

    @Override
    public Object getThirdMetric() {
        // These three depend on the reporting flag, not on application_summary itself; when
        // reporting is false each yields 0.0.
        return reporting ? application_summary.getError_rate() : 0.0;
    }

    @Override
    public Object getFourthMetric() {
         return reporting ? application_summary.getResponse_time() : 0.0;
    }

    @Override
    public Object getFifthMetric() {
        return reporting ? application_summary.getThroughput() : 0.0;
    }

    @Override
    public String getHostName() {
        return null;
    }

    @Override
    public String getHealthStatusString() {
        return health_status;
    }

    public void setName(String name) {
        this.name = name;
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
        // Caches the converted value so later reads skip the conversion; this also replaces any
        // override stored by setIntHealthStatus.
        this.intStatus = NRUtils.getHealthStatusInt(health_status);
    }

    /**
     * Overrides the status derived from the string until setHealth_status runs again or the object
     * is rebuilt from a Parcel.
     */
    public void setIntHealthStatus(int intHealthStatus) {
        this.intStatus = intHealthStatus;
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

    public V2Summary getApplication_summary() {
        return application_summary;
    }

    public void setApplication_summary(V2Summary application_summary) {
        this.application_summary = application_summary;
    }

    ApplicationV2Model(Parcel in) {
        // the status is not parcelled; derive it from health_status again
        intStatus               = -2;
        id                      = in.readLong();
        name                    = in.readString();
        language                = in.readString();
        health_status           = in.readString();
        reporting               = in.readByte() != 0;
        last_reported_at        = in.readString();
        // Nested summaries use readParcelable with V2Summary's class loader, matching
        // writeParcelable below; either summary may come back null.
        application_summary     = in.readParcelable(V2Summary.class.getClassLoader());
        end_user_summary        = in.readParcelable(V2Summary.class.getClassLoader());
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
        dest.writeString(language);
        dest.writeString(health_status);
        dest.writeByte((byte) (reporting ? 0x01 : 0x00));
        dest.writeString(last_reported_at);
        dest.writeParcelable(application_summary,0);
        dest.writeParcelable(end_user_summary, 0);
    }

    @SuppressWarnings("unused")
    public static final Creator<ApplicationV2Model> CREATOR = new ApplicationV2ModelCreator();
}
