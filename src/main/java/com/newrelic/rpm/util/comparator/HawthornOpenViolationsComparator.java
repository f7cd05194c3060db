/*
 * Orders IncidentListItem objects by open count, highest first.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.hawthorn.IncidentListItem;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Used to compare IncidentListItem by open count
 */
public class HawthornOpenViolationsComparator implements Serializable, Comparator<IncidentListItem> {

    @Override
    public int compare(IncidentListItem lhs, IncidentListItem rhs) {

        // Equal counts are broken by message, case-insensitive and A to Z; only messages equal
        // when case is ignored compare as 0.
        if (lhs.getOpenCount() == rhs.getOpenCount()) return lhs.getMessage().compareToIgnoreCase(rhs.getMessage());

        return lhs.getOpenCount() > rhs.getOpenCount() ? -1 : 1;

    }
}
