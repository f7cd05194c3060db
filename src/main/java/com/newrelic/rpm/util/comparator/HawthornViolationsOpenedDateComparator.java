/*
 * Puts violations whose closed timestamp is 0 ahead of those with a positive one, and within each
 * group orders by opened timestamp, newest first.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.hawthorn.ViolationListItem;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Used to compare ViolationListItem: still open ones first, then by opened timestamp
 */
public class HawthornViolationsOpenedDateComparator implements Serializable, Comparator<ViolationListItem> {

    @Override
    public int compare(ViolationListItem lhs, ViolationListItem rhs) {

        // The default -1 covers the case no branch assigns: lhs opened later than rhs, so lhs
        // sorts first.
        int returnVal = -1;

        if (lhs.getClosedTimestamp() == 0 && rhs.getClosedTimestamp() == 0){
            if (lhs.getOpenedTimestamp() < rhs.getOpenedTimestamp()) returnVal = 1;
            else if (lhs.getOpenedTimestamp() <= rhs.getOpenedTimestamp()) returnVal = 0;
        }
        else {

            // Example: lhs with closed timestamp 0 against rhs closed at 1500 returns -1, so lhs
            // comes first whatever the opened times are.
            if (lhs.getClosedTimestamp() == 0 && rhs.getClosedTimestamp() > 0) {
                returnVal = -1;
            }
            else {

                if (lhs.getClosedTimestamp() > 0 && rhs.getClosedTimestamp() == 0) returnVal = 1;
                else {

                    if (lhs.getOpenedTimestamp() < rhs.getOpenedTimestamp()) returnVal = 1;
                    else if (lhs.getOpenedTimestamp() <= rhs.getOpenedTimestamp()) returnVal = 0;
                }
            }
        }

        return returnVal;
    }
}
