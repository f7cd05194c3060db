package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.hawthorn.ViolationListItem;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Used to compare ViolationListItem by the opened timestamp, then by severity
 */
public class HawthornViolationsMostRecentComparator implements Serializable, Comparator<ViolationListItem> {

    /**
     * Later opened timestamp sorts first. Among equal timestamps, the higher severity sorts first.
     */
    @Override
    public int compare(ViolationListItem lhs, ViolationListItem rhs) {

        int returnVal = -1;


        if (lhs.getOpenedTimestamp() == rhs.getOpenedTimestamp()){
            // Same opened time: lhs goes after rhs if its severity is lower; equal severities compare equal.
            if (lhs.getViolationSeverity() < rhs.getViolationSeverity()) returnVal = 1;
            else if (lhs.getViolationSeverity() == rhs.getViolationSeverity()) returnVal = 0;
        }
        else if (lhs.getOpenedTimestamp() <= rhs.getOpenedTimestamp()) returnVal = 1;

        return returnVal;
    }
}
