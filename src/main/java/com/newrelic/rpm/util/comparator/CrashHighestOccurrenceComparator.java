/*
 * Orders Crash objects by total occurrences, most first; for 40 versus 7 the comparison returns
 * -1, so the crash seen 40 times sorts ahead, and equal totals return 0.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.crash.Crash;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Custom Comparator used for (Highest_Occurred) Sorting the Crash List
 */
public class CrashHighestOccurrenceComparator implements Serializable, Comparator<Crash> {

    @Override
    public int compare(Crash lhs, Crash rhs) {

        long lhs_occurrens = lhs.getTotal_occurrences();
        long rhs_occurrens = rhs.getTotal_occurrences();

        if (lhs_occurrens == rhs_occurrens) return 0;
        return lhs_occurrens > rhs_occurrens ? -1 : 1;
    }
}
