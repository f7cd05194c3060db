/*
 * Holds an ArrayList of DrawerItem with a fixed element type and returns that same list instance
 * from getItems.
 */
package com.newrelic.rpm.event;

import com.newrelic.rpm.model.nav.DrawerItem;

import java.util.ArrayList;

public class MenuRetrievedEvent {

    private ArrayList<DrawerItem> items;

    public MenuRetrievedEvent(ArrayList<DrawerItem> items) {
        this.items = items;
    }

    public ArrayList<DrawerItem> getItems() {
        return items;
    }
}
