/*
 * Orders EventLogItem objects by event timestamp in ascending order, oldest first: 100 against 200
 * returns -1; HawthornTimeStampComparator sorts the same field the other way.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.hawthorn.EventLogItem;

import java.io.Serializable;
import java.util.Comparator;

public class EventLogItemComparator implements Serializable, Comparator<EventLogItem> {

    @Override
    public int compare(EventLogItem lhs, EventLogItem rhs) {

        long leftTimeStamp = lhs.getEventTimestamp();
        long rightTimeStamp = rhs.getEventTimestamp();

        if (leftTimeStamp == rightTimeStamp) return 0;
        return leftTimeStamp < rightTimeStamp ? -1 : 1;
    }
}
