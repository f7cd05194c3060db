/*
 * Orders SavedMeatballFilter objects by red health count, then orange, then green, each compared
 * only when the earlier counts tie; at each level nonzero beats 0 and higher beats lower.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.meatballz.SavedMeatballFilter;

import java.util.Comparator;

/**
 * Used to compare MeatballFilter by health
 */
public class MBSavedFilterHealthComparator implements Comparator<SavedMeatballFilter> {
    @Override
    public int compare(SavedMeatballFilter lhs, SavedMeatballFilter rhs) {

        // Left at 1 when lhs has 0 and rhs a nonzero count at the deciding level, so lhs goes
        // after.
        int ret = 1;

        int lhs_RedHealth = lhs.getRedHealthCount();
        int rhs_RedHealth = rhs.getRedHealthCount();

        if (lhs_RedHealth == rhs_RedHealth){

            // Red counts tied, so the same variables now hold the orange counts.
            lhs_RedHealth = lhs.getOrangeHealthCount();
            rhs_RedHealth = rhs.getOrangeHealthCount();

            if (lhs_RedHealth == rhs_RedHealth){

                lhs_RedHealth = lhs.getGreenHealthCount();
                rhs_RedHealth = rhs.getGreenHealthCount();

                if (lhs_RedHealth == rhs_RedHealth){ ret = 0; }
                else if (lhs_RedHealth != 0){

                    if (rhs_RedHealth != 0) ret = lhs_RedHealth >= rhs_RedHealth ? -1 : 1;
                    else ret = -1;
                }

            }
            else if (lhs_RedHealth != 0){
                if (rhs_RedHealth != 0) ret = lhs_RedHealth >= rhs_RedHealth ? -1 : 1;
                else ret = -1;
            }

        } else if (lhs_RedHealth != 0){

            if (rhs_RedHealth != 0) {
                // Example: red counts 5 and 2 give -1, so the filter with 5 sorts first.
                ret = lhs_RedHealth >= rhs_RedHealth ? -1 : 1;
            }
            else {
                ret = -1;
            }
        }

        return ret;
    }
}
