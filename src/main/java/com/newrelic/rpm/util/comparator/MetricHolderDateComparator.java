/*
 * Orders NRMetricModel objects by domain value in ascending order, so a value of 10 sorts before
 * 20; equal values return 0 with no further tie-break.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.graphing.NRMetricModel;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparator used for sorting the Graph Data
 */
public class MetricHolderDateComparator implements Serializable, Comparator<NRMetricModel> {

    @Override
    public int compare(NRMetricModel lhs, NRMetricModel rhs) {

        long lhsVal = lhs.getDomain_value();
        long rhsVal = rhs.getDomain_value();

        if (lhsVal == rhsVal) { return 0;};
        return lhsVal < rhsVal ? -1 : 1;
    }
}
