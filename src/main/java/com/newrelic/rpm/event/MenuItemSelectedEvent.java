/*
 * Holds the DrawerItem given at construction and returns that same reference from getItem.
 */
package com.newrelic.rpm.event;

import com.newrelic.rpm.model.nav.DrawerItem;

public class MenuItemSelectedEvent {
    private DrawerItem item;

    public MenuItemSelectedEvent(DrawerItem item) {
        this.item = item;
    }

    public DrawerItem getItem() {
        return item;
    }
}
