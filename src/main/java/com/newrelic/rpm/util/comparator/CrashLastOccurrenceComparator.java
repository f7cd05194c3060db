/*
 * Orders Crash objects by last-seen value in descending order, the same scheme the first-seen
 * comparator uses: 5000 sorts before 4000, and equal values compare as 0.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.crash.Crash;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Custom Comparator used for (Last Occurred) Sorting the Crash List
 */
public class CrashLastOccurrenceComparator implements Serializable, Comparator<Crash> {

    @Override
    public int compare(Crash lhs, Crash rhs) {

        long lhs_last = lhs.getLast_seen();
        long rhs_last = rhs.getLast_seen();

        if (lhs_last == rhs_last) return 0;
        return lhs_last > rhs_last ? -1 : 1;
    }
}
