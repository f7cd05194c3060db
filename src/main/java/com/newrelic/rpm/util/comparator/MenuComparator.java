/*
 * Orders DrawerItem objects by their integer type field in ascending order, with equal types
 * comparing as 0.
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.nav.DrawerItem;

import java.io.Serializable;
import java.util.Comparator;

public class MenuComparator implements Serializable, Comparator<DrawerItem> {

    @Override
    public int compare(DrawerItem lhs, DrawerItem rhs) {

        return lhs.type > rhs.type ? 1 : (lhs.type < rhs.type ? -1 : 0);

    }
}
