/*
 * Orders CoreListItem objects, cast to PapiMobile, by active user count, higher first with 0 last;
 * equal counts fall back to health status converted by NRUtils.getHealthStatusInt, ordered the
 * same way.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.model.papi.PapiMobile;
import com.newrelic.rpm.util.NRUtils;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Used to compare CoreListItem (PapiMobile) by active users, then by health
 */
public class MobileHealthComparator implements Serializable, Comparator<CoreListItem> {

    @Override
    public int compare(CoreListItem lhs, CoreListItem rhs) {


        // Both arguments must be PapiMobile instances; any other CoreListItem makes this cast
        // throw ClassCastException.
        long lhsVal = ((PapiMobile)lhs).getMobile_summary().getActive_users();
        long rhsVal = ((PapiMobile)rhs).getMobile_summary().getActive_users();

        int ret;

        if (lhsVal == rhsVal) {
            // go with health

            lhsVal = NRUtils.getHealthStatusInt(((PapiMobile)lhs).getHealth_status());
            rhsVal = NRUtils.getHealthStatusInt(((PapiMobile)rhs).getHealth_status());

            if (lhsVal == rhsVal) {ret = 0; }
            else if (lhsVal == 0){ ret = 1; }
            else if (rhsVal == 0){ ret = -1; }

            else {
                ret = lhsVal < rhsVal ? 1 : -1;
            }
        }

        else if (lhsVal == 0){ ret = 1; }
        else if (rhsVal == 0){ ret = -1; }

        else {
            // Example: 80 and 300 active users give 1, so the item with 300 sorts first.
            ret = lhsVal < rhsVal ? 1 : -1;
        }

        return ret;
    }
}
