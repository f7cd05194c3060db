/*
 * Carries a set of selected ids and an integer product key for filtering a list; the set is stored
 * by reference, not copied.
 */
package com.newrelic.rpm.event.labels_rollups;

import java.util.HashSet;

public class FilterListEvent {

    private HashSet<Long> selectedIds;
    private int productKey;

    public FilterListEvent(HashSet<Long> selectedIds, int productKey) {
        this.selectedIds = selectedIds;
        this.productKey = productKey;
    }

    public HashSet<Long> getSelectedIds() {
        return selectedIds;
    }

    public int getProductKey(){
        return productKey;
    }
}
