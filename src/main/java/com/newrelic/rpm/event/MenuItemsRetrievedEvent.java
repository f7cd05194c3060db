/*
 * Carries a list of DrawerItem or any subtype, alongside a raw Retrofit Response.
 */
package com.newrelic.rpm.event;

import com.newrelic.rpm.model.nav.DrawerItem;

import java.util.List;

import retrofit2.Response;

public class MenuItemsRetrievedEvent {

    /**
     * The wildcard accepts lists of DrawerItem subtypes, but through this type elements can only
     * be read as DrawerItem and no non-null element can be added.
     */
    private List<? extends DrawerItem> menuItems;
    private Response response;

    public MenuItemsRetrievedEvent(List<? extends DrawerItem> menuItems, Response response) {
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
