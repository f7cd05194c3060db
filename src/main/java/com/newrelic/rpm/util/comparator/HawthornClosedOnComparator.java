/*
 * Orders IncidentListItem objects by closed timestamp, newest first; an item whose closed
 * timestamp is 0 sorts after one with any positive value. Unlike most comparators here, it is not
 * Serializable.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.hawthorn.IncidentListItem;

import java.util.Comparator;

/**
 * Used to compare IncidentListItem by closed timestamp
 */
public class HawthornClosedOnComparator implements Comparator<IncidentListItem> {


    @Override
    public int compare(IncidentListItem lhs, IncidentListItem rhs) {

        long leftTimeStamp = lhs.getClosedTimestamp();
        long rightTimeStamp = rhs.getClosedTimestamp();

        if (leftTimeStamp == rightTimeStamp) return 0;
        return leftTimeStamp > rightTimeStamp ? -1 : 1;
    }
}
