/*
 * Read-only view of one event log entry: ids, timestamp, messages, type, severity, target,
 * condition and guid, with the header label as its one writable property.
 */
package com.newrelic.rpm.model.hawthorn;

public interface EventLogItem {
    void setHeaderLabel(String label);
    String getHeaderLabel();
    long getEventId();
    String getEventMessage();
    String getEventTitleMessage();
    long getEventTimestamp();
    long getIncidentId();
    int getEventType();
    String getTargetName();
    String getConditionName();
    int getSeverity();
    String getGuid();
}
