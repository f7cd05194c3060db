/*
 * Orders CoreListItem objects by health status string, mapped to an int through
 * NRUtils.getHealthStatusInt, with higher values first and a mapped value of 0 last.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.util.NRUtils;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Custom Comparator used to sort any model object that extends CoreListItem.
 */
public class PapiHealthComparator implements Serializable, Comparator<CoreListItem> {

    @Override
    public int compare(CoreListItem lhs, CoreListItem rhs) {

        int lhs_string = NRUtils.getHealthStatusInt(lhs.getHealthStatusString());
        int rhs_string = NRUtils.getHealthStatusInt(rhs.getHealthStatusString());

        // 1 stays only when lhs maps to 0 and rhs does not, which puts lhs after.
        int ret = 1;

        if (lhs_string == rhs_string) { ret = 0;}
        else if (lhs_string != 0) {

            if (rhs_string != 0) {
                ret = lhs_string >= rhs_string ? -1 : 1;
            }

            else { ret = -1; }
        }

        return ret;
    }
}
