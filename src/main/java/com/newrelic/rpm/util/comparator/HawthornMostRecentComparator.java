/*
 * Orders IncidentListItem objects by opened timestamp, newest first.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.hawthorn.IncidentListItem;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Used to compare IncidentListItems by the opened timestamp, then by message
 */
public class HawthornMostRecentComparator implements Serializable, Comparator<IncidentListItem> {

    @Override
    public int compare(IncidentListItem lhs, IncidentListItem rhs) {


        // Equal opened times fall back to the message, compared case-insensitively from A to Z, so
        // tied incidents still get a repeatable alphabetical order.
        if (lhs.getOpenedTimestamp() == rhs.getOpenedTimestamp()) return (lhs.getMessage().compareToIgnoreCase(rhs.getMessage()));
        return lhs.getOpenedTimestamp() > rhs.getOpenedTimestamp() ? -1 : 1;
    }
}
