package com.newrelic.rpm.util.comparator;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Custom Comparator used for sorting the Crash error activity by date.
 */
public class CrashDateComparator implements Serializable, Comparator<Long> {

    /**
     * Newest first: the larger timestamp sorts earlier.
     */
    @Override
    public int compare(Long lhs, Long rhs) {

        // Unboxing throws NullPointerException if either entry is null.
        long leftTimeStamp = lhs;
        long rightTimeStamp = rhs;

        if (leftTimeStamp == rightTimeStamp) return 0;
        return leftTimeStamp > rightTimeStamp ? -1 : 1;
    }
}
