/*
 * Same shape as MenuItemsRetrievedEvent, a wildcard DrawerItem list plus a raw Retrofit Response,
 * but a distinct class, so the two can be told apart by type.
 */
package com.newrelic.rpm.event;

import com.newrelic.rpm.model.nav.DrawerItem;

import java.util.List;

import retrofit2.Response;

public class PluginItemsRetrievedEvent {

    private List<? extends DrawerItem> menuItems;
    private Response response;

    public PluginItemsRetrievedEvent(List<? extends DrawerItem> menuItems, Response response) {
        this.menuItems = menuItems;
        this.response = response;
    }

    public List<? extends DrawerItem> getMenuItems() {
        return menuItems;
    }

    public Response getResponse() {
        return response;
    }
}
