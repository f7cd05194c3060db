/*
 * Holds one transaction's health and summary metrics, exposes them through the list-item and
 * health-comparison interfaces, and can be flattened into an Android Parcel. Fields are filled
 * through setters or by the Parcel constructor, which must read values in exactly the order
 * writeToParcel writes them. Health comes from intStatus, except that the value -2 makes getStatus
 * and getHealthStatus derive it from the health_status string through NRUtils. The four metric
 * getters fall back to zero values when the matching summary is absent, so callers get a value
 * even without data.
 */
package com.newrelic.rpm.model.papi;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.rpm.model.core.Link;
import com.newrelic.rpm.model.interfaces.CoreHealthCompare;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.util.NRUtils;

public class PapiTransaction implements Parcelable, CoreHealthCompare, CoreListItem {

    private long id;
    private String name;
    private String transaction_name;
    private String health_status;
    private boolean reporting;
    private String last_reported_at;
    private PapiSummary application_summary;
    private PapiSummary end_user_summary;
    private Link links;
    /**
     * Numeric health status. It is 0 for a new instance, and only the value -2 makes the health
     * getters read health_status instead.
     */
    private int intStatus;

    public PapiTransaction() {
    }

    /**
     * Reads fields in the order writeToParcel writes them: id, the strings, the reporting byte,
     * the three nested parcelables, then intStatus. A change to one side must be mirrored on the
     * other, or every later value shifts.
     */
    protected PapiTransaction(Parcel in) {
        id = in.readLong();
        name = in.readString();
        transaction_name = in.readString();
        health_status = in.readString();
        // A byte of 0 maps to false and any other value maps to true, matching the 1/0 byte
        // written for reporting.
        reporting = in.readByte() != 0;
        last_reported_at = in.readString();
        // Nested objects are read with their own class loader, and a null written for one comes
        // back as null.
        application_summary = in.readParcelable(PapiSummary.class.getClassLoader());
        end_user_summary = in.readParcelable(PapiSummary.class.getClassLoader());
        links = in.readParcelable(Link.class.getClassLoader());
        intStatus = in.readInt();
    }

    public static final Creator<PapiTransaction> CREATOR = new PapiTransactionCreator();

    public String getTransaction_name() {
        return transaction_name;
    }

    public void setTransaction_name(String transaction_name) {
        this.transaction_name = transaction_name;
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

    public Link getLinks() {
        return links;
    }

    public void setLinks(Link links) {
        this.links = links;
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
        // Example: with intStatus -2 the result is NRUtils' integer for the health_status string;
        // with intStatus 3 the result is 3 unchanged.
        return (intStatus == -2) ? NRUtils.getHealthStatusInt(health_status) : intStatus;
    }

    @Override
    public boolean hasData() {
        // Only the application summary counts as data, so an end-user summary on its own leaves
        // this false.
        return application_summary != null;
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
        // The first metric is the end-user response time, or the Double 0.0 when there is no
        // end-user summary.
        return (end_user_summary == null) ? 0.0 : end_user_summary.getResponse_time();
    }

    @Override
    public Object getSecondMetric() {
        // The fallback here is the String "0", not 0.0, so callers must accept differing types for
        // the second metric.
        return (application_summary == null) ? "0" : application_summary.getResponse_time();
    }

    @Override
    public Object getThirdMetric() {
        // Throughput here and error rate below both come from the application summary and default
        // to 0.0 when it is missing.
        return (application_summary == null) ? 0.0 : application_summary.getThroughput();
    }

    @Override
    public Object getFourthMetric() {
        return (application_summary == null) ? 0.0 : application_summary.getError_rate();
    }

    @Override
    public Object getFifthMetric() {
        return null;
    }

    @Override
    public String getHostName() {
        return null;
    }

    @Override
    public String getHealthStatusString() {
        return health_status;
    }

    @Override
    public int getHealthStatus() {
        // Uses the same derivation as getStatus: the health_status string is consulted only when
        // intStatus is -2.
        if (intStatus == -2) {
            int i = NRUtils.getHealthStatusInt(health_status);
            return i;
        } else {
            return intStatus;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract that the Parcel constructor reads back.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(transaction_name);
        dest.writeString(health_status);
        // The boolean is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (reporting ? 1 : 0));
        dest.writeString(last_reported_at);
        dest.writeParcelable(application_summary, 0);
        dest.writeParcelable(end_user_summary, 0);
        dest.writeParcelable(links, 0);
        dest.writeInt(intStatus);
    }

    @Override
    public String getLastReportedAt() {
        return last_reported_at;
    }
}
