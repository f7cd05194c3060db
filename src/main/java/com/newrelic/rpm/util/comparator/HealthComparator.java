/*
 * Orders CoreListItem objects by integer status, higher first, with status 0 always last: statuses
 * 3, 0, 1 sort as 3, 1, 0.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.interfaces.CoreListItem;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Default comparator for List Views - sorts CoreListItem by status.
 */
public class HealthComparator implements Serializable, Comparator<CoreListItem> {

    @Override
    public int compare(CoreListItem lhs, CoreListItem rhs) {

        int lhs_value = lhs.getStatus();
        int rhs_value = rhs.getStatus();

        // Starting at 1 handles the one unassigned case, lhs status 0 against a nonzero rhs,
        // placing lhs after.
        int ret = 1;

        if (lhs_value == rhs_value) { ret = 0;}
        else if (lhs_value != 0) {

            if (rhs_value != 0) {
                ret = lhs_value >= rhs_value ? -1 : 1;
            }

            else { ret = -1; }
        }

        return ret;
    }
}
