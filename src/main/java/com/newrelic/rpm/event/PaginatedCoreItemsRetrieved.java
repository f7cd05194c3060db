/*
 * Bundles an int type code, a PapiPagination and a list of CoreListItem into one object, each
 * stored as given and exposed through a getter. Nothing is validated or copied, so the list is
 * shared with whoever built the event.
 */
package com.newrelic.rpm.event;

import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.model.papi.PapiPagination;

import java.util.List;

public class PaginatedCoreItemsRetrieved {

    /**
     * Plain int; the constructor accepts any value without checking it.
     */
    private int type;
    private PapiPagination pagination;
    private List<CoreListItem> items;

    public PaginatedCoreItemsRetrieved(int type, PapiPagination pagination, List<CoreListItem> items) {
        this.type = type;
        this.pagination = pagination;
        this.items = items;
    }

    public int getType() {
        return type;
    }

    public PapiPagination getPagination() {
        return pagination;
    }

    public List<CoreListItem> getItems() {
        return items;
    }
}
