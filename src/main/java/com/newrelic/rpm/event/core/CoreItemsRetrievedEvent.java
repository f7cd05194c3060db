/*
 * Carries a list of CoreListItem entries along with an int type and a PapiPagination link. The
 * fields are package-private and have no setters.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.model.papi.PapiPagination;

import java.util.List;

public class CoreItemsRetrievedEvent {

    List<CoreListItem> items;
    /**
     * The int tag is stored as given; nothing here checks its range.
     */
    int type;
    PapiPagination link;

    public CoreItemsRetrievedEvent(List<CoreListItem> items, int type, PapiPagination link) {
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
