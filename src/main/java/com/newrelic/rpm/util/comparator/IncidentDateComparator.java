/*
 * Orders IncidentModel objects by created_at string, newest first, parsing both with the UTC
 * formatter from NRDateUtils and comparing milliseconds since the epoch.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.core.IncidentModel;
import com.newrelic.rpm.util.NRDateUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

/**
 * Custom Comparator used fo sorting the Incident List
 */
public class IncidentDateComparator implements Serializable, Comparator<IncidentModel> {

    @Override
    public int compare(IncidentModel lhs, IncidentModel rhs) {

        int ret = 0;
        Date leftDate = null;
        Date rightDate = null;

        try {
            leftDate = NRDateUtils.getUtcFormatter().parse(lhs.getCreated_at());
            rightDate = NRDateUtils.getUtcFormatter().parse(rhs.getCreated_at());
        } catch (ParseException e) {
            // A ParseException on either date makes the pair compare as 0 rather than propagate,
            // so such an incident counts as equal to the one it is compared with.
            return ret;
        }

        if (leftDate.getTime() != rightDate.getTime()) ret = leftDate.getTime() > rightDate.getTime() ? -1 : 1;

        return ret;
    }
}
