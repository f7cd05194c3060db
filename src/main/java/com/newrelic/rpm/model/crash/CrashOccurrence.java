/*
 * Represents one occurrence of a crash, with the device and app data recorded for it, and parcels
 * it for Android. The Parcel constructor reads fields in the order writeToParcel writes them and
 * is reached through CrashOccurrenceCreator, exposed as CREATOR. Nested objects and the
 * activity-history map go through writeValue and readValue, which tag each value's type and allow
 * nulls.
 */
package com.newrelic.rpm.model.crash;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class CrashOccurrence implements Parcelable {
    private long id;
    private long account_id;
    private long real_agent_id;
    private long crash_id;
    private long timestamp;
    private String exception_description;
    private String active_trace_name;
    private CrashDevice device;
    private CrashAppData app_data;
    /**
     * Map keyed by Long; it is parcelled with writeValue and read back as a raw HashMap.
     */
    private HashMap<Long, String> activity_history;

    /**
     * Reads five longs, two strings and then three tagged values in writeToParcel's sequence;
     * reordering either method shifts every later read.
     */
    protected CrashOccurrence(Parcel in) {
        id = in.readLong();
        account_id = in.readLong();
        real_agent_id = in.readLong();
        crash_id = in.readLong();
        timestamp = in.readLong();
        exception_description = in.readString();
        active_trace_name = in.readString();
        // readValue uses CrashDevice's class loader to find its CREATOR and returns null if null
        // was written.
        device = (CrashDevice) in.readValue(CrashDevice.class.getClassLoader());
        // Read the same way, so the value stored in app_data must be of a type that writeValue
        // supports.
        app_data = (CrashAppData) in.readValue(CrashAppData.class.getClassLoader());
        activity_history = (HashMap) in.readValue(HashMap.class.getClassLoader());
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public long getReal_agent_id() {
        return real_agent_id;
    }

    public void setReal_agent_id(long real_agent_id) {
        this.real_agent_id = real_agent_id;
    }

    public long getCrash_id() {
        return crash_id;
    }

    public void setCrash_id(long crash_id) {
        this.crash_id = crash_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getException_description() {
        return exception_description;
    }

    public void setException_description(String exception_description) {
        this.exception_description = exception_description;
    }

    public String getActive_trace_name() {
        return active_trace_name;
    }

    public void setActive_trace_name(String active_trace_name) {
        this.active_trace_name = active_trace_name;
    }

    public CrashDevice getDevice() {
        return device;
    }

    public void setDevice(CrashDevice device) {
        this.device = device;
    }

    public CrashAppData getApp_data() {
        return app_data;
    }

    public void setApp_data(CrashAppData app_data) {
        this.app_data = app_data;
    }

    public HashMap<Long, String> getActivity_history() {
        return activity_history;
    }

    public void setActivity_history(HashMap<Long, String> activity_history) {
        this.activity_history = activity_history;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order defines the parcel layout: five longs, two strings, then device, app_data and
     * activity_history as tagged values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(account_id);
        dest.writeLong(real_agent_id);
        dest.writeLong(crash_id);
        dest.writeLong(timestamp);
        dest.writeString(exception_description);
        dest.writeString(active_trace_name);
        dest.writeValue(device);
        dest.writeValue(app_data);
        dest.writeValue(activity_history);
    }

    /**
     * Static field that Android looks up by name to recreate CrashOccurrence from a Parcel.
     */
    public static final Parcelable.Creator<CrashOccurrence> CREATOR = new CrashOccurrenceCreator();
}
