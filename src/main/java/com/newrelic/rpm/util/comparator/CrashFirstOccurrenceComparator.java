/*
 * Orders Crash objects by first-seen value in descending order: lhs returns -1 when its value is
 * larger, so 900 sorts before 300, and equal values return 0.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.crash.Crash;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Custom comparator used for (Occurred) Sorting the Crash List
 */
public class CrashFirstOccurrenceComparator implements Serializable, Comparator<Crash> {

    @Override
    public int compare(Crash lhs, Crash rhs) {

        long lhs_first = lhs.getFirst_seen();
        long rhs_first = rhs.getFirst_seen();

        if (lhs_first == rhs_first) return 0;
        return lhs_first > rhs_first ? -1 : 1;
    }
}
