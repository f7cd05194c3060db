/*
 * Orders IRollupsAndLabelsListIem objects by list position, lower first.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.rollup.IRollupsAndLabelsListIem;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Sorts the objects based on list position, then key (alpha)
 */
public class RollupComparator implements Serializable, Comparator<IRollupsAndLabelsListIem> {

    @Override
    public int compare(IRollupsAndLabelsListIem lhs, IRollupsAndLabelsListIem rhs) {

        // Equal positions fall back to the key, compared case-insensitively from A to Z; keys
        // differing only in case compare as 0.
        if (lhs.getListPosition() == rhs.getListPosition()) return lhs.getKey().compareToIgnoreCase(rhs.getKey());
        return lhs.getListPosition() > rhs.getListPosition() ? 1 : -1;
    }
}
