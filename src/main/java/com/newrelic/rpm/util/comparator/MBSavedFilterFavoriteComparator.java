/*
 * Puts favorite filters before non-favorites; filters with the same favorite flag are ordered by
 * red health count, then orange, then green, where at each level a nonzero count beats 0 and a
 * higher count beats a lower one.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.meatballz.SavedMeatballFilter;

import java.util.Comparator;

/**
 * Used to compare MeatballFilter by favorite, then by health
 */
public class MBSavedFilterFavoriteComparator implements Comparator<SavedMeatballFilter> {

    @Override
    public int compare(SavedMeatballFilter lhs, SavedMeatballFilter rhs) {

        // 1 is kept when lhs has count 0 and rhs does not at the deciding level, placing lhs
        // after.
        int ret = 1;

        int lhs_favorite = 0;

        if (lhs.isFavorite()) lhs_favorite = 1;

        int rhs_favorite = 0;

        if (rhs.isFavorite()) rhs_favorite = 1;

        if (lhs_favorite == rhs_favorite) {

            // go with health

            int lhs_RedHealth = lhs.getRedHealthCount();
            int rhs_RedHealth = rhs.getRedHealthCount();

            if (lhs_RedHealth == rhs_RedHealth) {

                // The variables named for red are reused for the orange counts and then for the
                // green ones.
                lhs_RedHealth = lhs.getOrangeHealthCount();
                rhs_RedHealth = rhs.getOrangeHealthCount();

                if (lhs_RedHealth == rhs_RedHealth) {

                    lhs_RedHealth = lhs.getGreenHealthCount();
                    rhs_RedHealth = rhs.getGreenHealthCount();

                    if (lhs_RedHealth == rhs_RedHealth) {
                        ret = 0;
                    } else if (lhs_RedHealth != 0) {

                        if (rhs_RedHealth != 0) ret = lhs_RedHealth >= rhs_RedHealth ? -1 : 1;
                        else ret = -1;
                    }

                } else if (lhs_RedHealth != 0) {
                    if (rhs_RedHealth != 0) ret = lhs_RedHealth >= rhs_RedHealth ? -1 : 1;
                    else ret = -1;
                }

            } else if (lhs_RedHealth != 0) {

                if (rhs_RedHealth != 0) {
                    ret = lhs_RedHealth >= rhs_RedHealth ? -1 : 1;
                } else {
                    ret = -1;
                }
            }
        } else {
            // With lhs favorite (1) and rhs not (0), 0 - 1 gives -1, so the favorite sorts first.
            ret = rhs_favorite - lhs_favorite;
        }

        return ret;
    }
}
