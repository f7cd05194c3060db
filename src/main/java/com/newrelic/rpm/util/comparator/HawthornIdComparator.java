/*
 * Orders IncidentListItem objects by incident id in descending order, so id 57 sorts before id 12;
 * equal ids return 0. Not Serializable.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.hawthorn.IncidentListItem;

import java.util.Comparator;

public class HawthornIdComparator implements Comparator<IncidentListItem> {

    @Override
    public int compare(IncidentListItem lhs, IncidentListItem rhs) {

        long lhsId = lhs.getIncidentId();
        long rhsId = rhs.getIncidentId();

        if (lhsId == rhsId) {
            return 0;
        }

        return lhsId > rhsId ? -1 : 1;
    }
}
