/*
 * Orders EventLogItem objects by event timestamp in descending order, newest first, the reverse of
 * EventLogItemComparator; for 300 versus 200 it returns -1, so 300 leads. Not Serializable.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.hawthorn.EventLogItem;

import java.util.Comparator;

/**
 * Used to compare EventLogItem by timestamp, newest first
 */
public class HawthornTimeStampComparator implements Comparator<EventLogItem> {
    @Override
    public int compare(EventLogItem lhs, EventLogItem rhs) {

        long leftTimeStamp = lhs.getEventTimestamp();
        long rightTimeStamp = rhs.getEventTimestamp();

        if (leftTimeStamp == rightTimeStamp) return 0;
        return leftTimeStamp > rightTimeStamp ? -1 : 1;
    }
}
