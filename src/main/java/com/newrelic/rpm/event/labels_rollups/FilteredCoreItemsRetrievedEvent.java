/*
 * Carries a page of core list items, an integer type and the pagination link for fetching more;
 * the fields are package-private, so classes in this package can also read them directly.
 */
package com.newrelic.rpm.event.labels_rollups;

import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.model.papi.PapiPagination;

import java.util.List;

public class FilteredCoreItemsRetrievedEvent {

    List<CoreListItem> items;
    int type;
    PapiPagination link;

    public FilteredCoreItemsRetrievedEvent(List<CoreListItem> items, int type, PapiPagination link){
        this.items = items;
        this.type = type;
        this.link = link;
    }

    public int getType() {
        return type;
    }

    public PapiPagination getLink() {
        return link;
    }

    public List<CoreListItem> getItems() {
        return items;
    }
}
