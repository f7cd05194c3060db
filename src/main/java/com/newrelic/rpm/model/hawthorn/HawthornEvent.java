/*
 * Stores one event's id, time, messages, target and condition names, type, severity and guid, and
 * exposes them through the EventLogItem getters. Only timestamp and headerLabel have setters, so
 * every other field keeps its default of null or 0 unless something outside these methods fills
 * it.
 */
package com.newrelic.rpm.model.hawthorn;

// Written from its callers in the older activities (the tree holds no source for it): one entry of
// an event log, which the Hawthorn callbacks hand on as an EventLogItem.
public class HawthornEvent implements EventLogItem {
    private long timestamp;
    private long id;
    private String message;
    private String titleMessage;
    private long incidentId;
    private int eventType;
    private String targetName;
    private String conditionName;
    private int severity;
    private String guid;
    /**
     * Marked transient, so Java serialization skips it; it starts null and changes only through
     * setHeaderLabel.
     */
    private transient String headerLabel;

    public HawthornEvent() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void setHeaderLabel(String label) {
        headerLabel = label;
    }

    @Override
    public String getHeaderLabel() {
        return headerLabel;
    }

    /**
     * Backed by the id field, not incidentId; the two are separate values.
     */
    @Override
    public long getEventId() {
        return id;
    }

    @Override
    public String getEventMessage() {
        return message;
    }

    @Override
    public String getEventTitleMessage() {
        return titleMessage;
    }

    /**
     * Same field as getTimestamp, so setTimestamp changes both results.
     */
    @Override
    public long getEventTimestamp() {
        return timestamp;
    }

    @Override
    public long getIncidentId() {
        return incidentId;
    }

    @Override
    public int getEventType() {
        return eventType;
    }

    @Override
    public String getTargetName() {
        return targetName;
    }

    @Override
    public String getConditionName() {
        return conditionName;
    }

    @Override
    public int getSeverity() {
        return severity;
    }

    @Override
    public String getGuid() {
        return guid;
    }
}
