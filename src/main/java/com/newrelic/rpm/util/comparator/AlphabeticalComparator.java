/*
 * Orders CoreListItem objects alphabetically by name with compareToIgnoreCase, so "Api" and "api"
 * compare as 0 and both sort before "Web".
 */
package com.newrelic.rpm.util.comparator;

import com.newrelic.rpm.model.interfaces.CoreListItem;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Used to compare CoreListItem by name
 */
public class AlphabeticalComparator implements Serializable, Comparator<CoreListItem> {

    @Override
    public int compare(CoreListItem lhs, CoreListItem rhs) {
        return lhs.getName().compareToIgnoreCase(rhs.getName());
    }
}
