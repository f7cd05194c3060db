/*
 * Orders TimeSlice objects by begin value in ascending order, so a slice beginning at 60 precedes
 * one at 120; equal begins return 0.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.graphing.TimeSlice;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparator used for sorting the Graph Data
 */
public class TimeSliceDateComparator implements Serializable, Comparator<TimeSlice> {

    @Override
    public int compare(TimeSlice lhs, TimeSlice rhs) {

        long lhsVal = lhs.getBegin();
        long rhsVal = rhs.getBegin();

        if (lhsVal == rhsVal) { return 0;};
        return lhsVal < rhsVal ? -1 : 1;
    }
}
