/*
 * Snapshot of a selected crash: the report object plus nine separate descriptive values, covering
 * ids, names, duration, fingerprint, open flag, timestamp and end time. The single ten-argument
 * constructor sets them all, and getters only read them.
 */
package com.newrelic.rpm.event.crash;

import com.newrelic.rpm.model.crash.CrashReport;

public class CrashSelectedEvent {
    private CrashReport crashReport;

    private long appId;
    private String crashId;
    private String appName;
    private String duration;
    private String excetionName;
    private String fingerprint;
    private boolean isOpen;
    /**
     * The timestamp is a long while endTime is a String; neither is derived from the other here.
     */
    private long timestamp;
    private String endTime;

    /**
     * Arguments are stored in declaration order with no checks. Callers must pass the many String
     * values in exactly this order, because swapping two of them still compiles.
     */
    public CrashSelectedEvent(CrashReport crashReport, long appId, String crashId, String appName, String duration, String excetionName, String fingerprint, boolean isOpen, long timestamp, String endTime) {
        this.crashReport = crashReport;
        this.appId = appId;
        this.crashId = crashId;
        this.appName = appName;
        this.duration = duration;
        this.excetionName = excetionName;
        this.fingerprint = fingerprint;
        this.isOpen = isOpen;
        this.timestamp = timestamp;
        this.endTime = endTime;
    }

    public CrashReport getCrashReport() {
        return crashReport;
    }

    public long getAppId() {
        return appId;
    }

    public String getCrashId() {
        return crashId;
    }

    public String getAppName() {
        return appName;
    }

    public String getDuration() {
        return duration;
    }

    public String getExcetionName() {
        return excetionName;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getEndTime() {
        return endTime;
    }
}
