/*
 * Orders Crash objects by affected user count, highest first.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.crash.Crash;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Custom comparator used for (Highest_Affected_Users) Sorting the Crash List
 */
public class CrashHighestAffectedComparator implements Serializable, Comparator<Crash> {

    @Override
    public int compare(Crash lhs, Crash rhs) {

        long lhs_affected_users = lhs.getAffected_user_count();
        long rhs_affected_users = rhs.getAffected_user_count();

        // Plain long comparisons avoid subtraction, so no int overflow can flip the sign; counts
        // 12 and 5 give -1, putting 12 first.
        if (lhs_affected_users == rhs_affected_users) return 0;
        return lhs_affected_users > rhs_affected_users ? -1 : 1;
    }
}
