/*
 * Holds one mobile application's summary: identity, health status, HTTP error and network-failure
 * rates, users, launches, request and response figures, crash figures and reporting state. It
 * offers these to generic list and health-comparison code through the CoreListItem and
 * CoreHealthCompare methods. Those methods map fixed slots onto fields: the five metric getters
 * return response time, requests per session, active users, HTTP error rate and HTTP network
 * failure, in that order, boxed as Object. Parcelling writes and reads all seventeen fields in one
 * fixed order.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.rpm.model.interfaces.CoreHealthCompare;
import com.newrelic.rpm.model.interfaces.CoreListItem;

public class MobileModel implements Parcelable, CoreHealthCompare, CoreListItem {

    private long id;
    private long account_id;
    private String name;
    /**
     * Read by getStatus, getHealthStatus, getHealth_status and getHealthStatusString; only values
     * above 0 count as having data.
     */
    private int health_status;
    private double http_error_rate;
    private long active_users;
    private long launch_count;
    private double http_network_failure;
    private long http_requests;
    private double request_per_session;
    private double response_time_average_sec;
    private boolean isFavorite;

    private String crash_formatted_rate;
    /**
     * These counts are stored as float, so the parcel code uses writeFloat and readFloat for these
     * two fields.
     */
    private float crash_unresolved_count;
    private float crash_affected_users;
    private boolean reporting;
    private String last_reported_at;

    /**
     * Every field starts at its default, so health_status is 0 and hasData() stays false until a
     * status above 0 is set.
     */
    public MobileModel() {}

    /**
     * Has the same effect as setFavorite, so either one may be used.
     */
    public void setIsFavorite(boolean favorite) {
        isFavorite = favorite;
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

    public String getCrash_formatted_rate() {
        return crash_formatted_rate;
    }

    public void setCrash_formatted_rate(String crash_formatted_rate) {
        this.crash_formatted_rate = crash_formatted_rate;
    }

    public float getCrash_unresolved_count() {
        return crash_unresolved_count;
    }

    public void setCrash_unresolved_count(float crash_unresolved_count) {
        this.crash_unresolved_count = crash_unresolved_count;
    }

    public float getCrash_affected_users() {
        return crash_affected_users;
    }

    public void setCrash_affected_users(float crash_affected_users) {
        this.crash_affected_users = crash_affected_users;
    }

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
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
        return health_status;
    }

    /**
     * Only a health_status above 0 counts as data, so 0 or any negative value returns false.
     */
    @Override
    public boolean hasData() {
        return health_status > 0;
    }

    /**
     * Always returns false, whatever the state.
     */
    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * A double field returned as Object autoboxes to a Double, so callers must cast or unwrap it;
     * for example, 0.25 comes back as Double 0.25.
     */
    @Override
    public Object getFirstMetric() {
        return response_time_average_sec;
    }

    @Override
    public Object getSecondMetric() {
        return request_per_session;
    }

    /**
     * active_users is a long, so this slot boxes to a Long, unlike the Double slots around it.
     */
    @Override
    public Object getThirdMetric() {
        return active_users;
    }

    @Override
    public Object getFourthMetric() {
        return http_error_rate;
    }

    @Override
    public Object getFifthMetric() {
        return http_network_failure;
    }

    /**
     * Always null, since no host name is kept here.
     */
    @Override
    public String getHostName() {
        return null;
    }

    /**
     * Returns health_status as decimal text; for example, 3 becomes "3".
     */
    @Override
    public String getHealthStatusString() {
        return String.valueOf(health_status);
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHealth_status() {
        return health_status;
    }

    public void setHealth_status(int health_status) {
        this.health_status = health_status;
    }

    public double getHttp_error_rate() {
        return http_error_rate;
    }

    public void setHttp_error_rate(double http_error_rate) {
        this.http_error_rate = http_error_rate;
    }

    public long getActive_users() {
        return active_users;
    }

    public void setActive_users(long active_users) {
        this.active_users = active_users;
    }

    public double getHttp_network_failure() {
        return http_network_failure;
    }

    public void setHttp_network_failure(double http_network_failure) {
        this.http_network_failure = http_network_failure;
    }

    public long getHttp_requests() {
        return http_requests;
    }

    public void setHttp_requests(long http_requests) {
        this.http_requests = http_requests;
    }

    public double getRequest_per_session() {
        return request_per_session;
    }

    public void setRequest_per_session(double request_per_session) {
        this.request_per_session = request_per_session;
    }

    public double getResponse_time_average_sec() {
        return response_time_average_sec;
    }

    public void setResponse_time_average_sec(double response_time_average_sec) {
        this.response_time_average_sec = response_time_average_sec;
    }

    @Override
    public int getHealthStatus() {
        return health_status;
    }

    /**
     * Returns last_reported_at unchanged, the same string that getLast_reported_at() returns.
     */
    @Override
    public String getLastReportedAt() {
        return last_reported_at;
    }

    public long getLaunch_count() {
        return launch_count;
    }

    public void setLaunch_count(long launch_count) {
        this.launch_count = launch_count;
    }

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This is a fixed layout: each write here has a matching read at the same position below, with
     * the same type. A long read where a double was written would garble that field and every
     * later one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(account_id);
        dest.writeString(name);
        dest.writeInt(health_status);
        dest.writeDouble(http_error_rate);
        dest.writeLong(active_users);
        dest.writeLong(launch_count);
        dest.writeDouble(http_network_failure);
        dest.writeLong(http_requests);
        dest.writeDouble(request_per_session);
        dest.writeDouble(response_time_average_sec);
        // Booleans go out as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeString(crash_formatted_rate);
        dest.writeFloat(crash_unresolved_count);
        dest.writeFloat(crash_affected_users);
        dest.writeByte((byte) (reporting ? 1 : 0));
        dest.writeString(last_reported_at);
    }

    /**
     * The protected constructor that CREATOR calls.
     */
    protected MobileModel(Parcel in) {
        id = in.readLong();
        account_id = in.readLong();
        name = in.readString();
        health_status = in.readInt();
        http_error_rate = in.readDouble();
        active_users = in.readLong();
        launch_count = in.readLong();
        http_network_failure = in.readDouble();
        http_requests = in.readLong();
        request_per_session = in.readDouble();
        response_time_average_sec = in.readDouble();
        isFavorite = in.readByte() != 0;
        crash_formatted_rate = in.readString();
        crash_unresolved_count = in.readFloat();
        crash_affected_users = in.readFloat();
        reporting = in.readByte() != 0;
        last_reported_at = in.readString();
    }

    /**
     * The framework finds this through its exact field name when unparceling; newArray only
     * allocates null slots.
     */
    public static final Parcelable.Creator<MobileModel> CREATOR = new Parcelable.Creator<MobileModel>() {
        public MobileModel createFromParcel(Parcel in) {
            return new MobileModel(in);
        }

        public MobileModel[] newArray(int size) {
            return new MobileModel[size];
        }
    };
}
