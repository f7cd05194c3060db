/*
 * Declares the drawer menu source: menu and plugin items, a reset, and saved filter lists for
 * applications, servers and synthetics. Only getMenuItems takes a Context.
 */
package com.newrelic.rpm.dao;

import android.content.Context;

import com.newrelic.rpm.model.nav.DrawerItem;
import com.newrelic.rpm.model.nav.PluginMenuItem;
import com.newrelic.rpm.model.rollup.SavedFilterModel;

import java.util.List;

public interface MenuDAO {
    List<DrawerItem> getMenuItems(Context context);
    List<PluginMenuItem> getPluginList();
    void clearMenu();
    List<SavedFilterModel> getSavedApplicationsFilters();
    List<SavedFilterModel> getSavedServersFilters();
    List<SavedFilterModel> getSavedSyntheticsFilters();

}
