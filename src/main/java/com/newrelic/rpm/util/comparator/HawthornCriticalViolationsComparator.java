package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.hawthorn.ViolationListItem;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Used to compare ViolationListItem by severity
 */
public class HawthornCriticalViolationsComparator implements Serializable, Comparator<ViolationListItem> {

    /**
     * Higher severity sorts first. Among equal severities, the later opened timestamp sorts first.
     */
    @Override
    public int compare(ViolationListItem lhs, ViolationListItem rhs) {

        int returnVal = -1;

        if (lhs.getViolationSeverity() == rhs.getViolationSeverity()){
            // Equal severity: lhs goes after rhs when it opened earlier; equal timestamps tie.
            if (lhs.getOpenedTimestamp() < rhs.getOpenedTimestamp()) returnVal = 1;
            else if (lhs.getOpenedTimestamp() == rhs.getOpenedTimestamp()) returnVal = 0;
        }
        else if (lhs.getViolationSeverity() <= rhs.getViolationSeverity()) returnVal = 1;

        return returnVal;
    }
}
