/*
 * Creates navigation drawer entries, each built from a localized title, a type string, a numeric
 * id and resource ids, and maps lookup keys back to those entries. The ids (four-digit values from
 * 1000 up, plus 10010 for the plugin group) also serve as map keys: the filter helpers and
 * getPluginsHashMap return a one-entry map keyed by the same id as the matching drawer entry, so a
 * child list can be attached to its parent. getDrawerItem resolves a type string and
 * getDrawerItemForCoreType resolves an id. Both return null for anything they don't recognise.
 */
package com.newrelic.rpm.util;

import android.content.Context;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.core.IncidentModel;
import com.newrelic.rpm.model.nav.AlertItem;
import com.newrelic.rpm.model.nav.Category;
import com.newrelic.rpm.model.nav.DrawerItem;
import com.newrelic.rpm.model.nav.Item;

import java.util.HashMap;
import java.util.List;

/**
 * Holds only static factories; every call returns a new item, so callers never share drawer
 * entries.
 */
public class MenuFactory {



    /**
     * The last argument is the badge count passed through unchanged; getDrawerItemForCoreType
     * passes 0.
     */
    public static AlertItem createNewHawthornItem(Context mContext, int openIncidentSize) {
        return new AlertItem(mContext.getString(R.string.incidents), "V3 Incidents List", 1001, R.string.alerts, openIncidentSize);
    }

    public static Item createNewSyntheticsItem(Context mContext) {
        return new Item(mContext.getString(R.string.synthetics), "SYNTHETICS_STRING", 1006, R.color.synthetics_grape, R.string.synthetics);
    }

    public static Item createNewApplicationItem(Context mContext) {
        return new Item(mContext.getString(R.string.applications), "Application", 1003, R.color.apm_teal, R.string.apm);
    }

    public static Item createNewServerItem(Context mContext) {
        return new Item(mContext.getString(R.string.servers), "Server", 1009, R.color.server_navy, R.string.servers);
    }

    public static Item createNewBrowserItem(Context mContext) {
        return new Item(mContext.getString(R.string.browser), "BrowserApplication", 1005, R.color.browser_orange, R.string.browser);
    }

    public static Item createNewTransactionItem(Context mContext) {
        return new Item(mContext.getString(R.string.key_transactions), "KeyTransaction", 1004, R.color.transaction_grey, R.string.transactions);
    }

    public static Item createNewMobileItem(Context mContext) {
        return new Item(mContext.getString(R.string.mobile), "MobileApplication", 1007, R.color.mobile_aqua, R.string.mobile);
    }

    /**
     * The plugin group is a Category rather than an Item and takes no type string; its id 10010 is
     * the key getPluginsHashMap uses.
     */
    public static Category createNewPluginGroup(Context mContext) {
        return new Category(mContext.getString(R.string.plugins), 10010, R.color.plugin_purple, R.string.plugins);
    }

    public static Item createNewInsightItem(Context mContext) {
        return new Item(mContext.getString(R.string.insights), "Dialog", 1011, R.color.insights_gold, R.string.insights);
    }
    /**
     * Wraps the plugin list in a map under the plugin group's id, 10010. The cast reuses the
     * caller's list without copying, so later changes to that list show up in the map.
     */
    public static HashMap<Integer, List<DrawerItem>> getPluginsHashMap(List<? extends DrawerItem> allPlugins) {

        HashMap<Integer, List<DrawerItem>> pluginsHash = new HashMap<Integer, List<DrawerItem>>(1);

        // Add all plugins under the plugins group
        List<DrawerItem> pluginItems = (List<DrawerItem>) allPlugins;
        pluginsHash.put(Integer.valueOf(10010), pluginItems);

        return pluginsHash;
    }

    /**
     * Counts only incidents whose isIs_open() is true; a null list counts as 0. For example, three
     * incidents with two open give a count of 2.
     */
    public static AlertItem createNewIncidentsItem(Context mContext, List<IncidentModel> currentIncidents){
        int numIncidentsInt = 0;
        if(currentIncidents != null){
            for(IncidentModel thisIncident : currentIncidents){
                if(thisIncident.isIs_open()) numIncidentsInt++;
            }
        }
        return new AlertItem(mContext.getString(R.string.alerts), "Legacy Incident List", 1000, R.string.alerts, numIncidentsInt);
    }

    /**
     * Same one-entry pattern, keyed by 1009, the server item's id; the list is shared, not copied.
     */
    public static HashMap<Integer, List<DrawerItem>> getSavedServerFilters(List<? extends DrawerItem> serversInGroups){
        HashMap<Integer, List<DrawerItem>> serversByGroups = new HashMap<Integer, List<DrawerItem>>(1);

        serversByGroups.put(1009, (List<DrawerItem>) serversInGroups);

        return serversByGroups;
    }
    /**
     * Keyed by 1006, the synthetics item's id.
     */
    public static HashMap<Integer, List<DrawerItem>> getSavedSyntheticsFilters(List<? extends DrawerItem> monitorsByType){
        HashMap<Integer, List<DrawerItem>> monitorsInGroups = new HashMap<Integer, List<DrawerItem>>(1);

        monitorsInGroups.put(1006, (List<DrawerItem>) monitorsByType);

        return monitorsInGroups;
    }
    /**
     * Keyed by 1003, the application item's id.
     */
    public static HashMap<Integer, List<DrawerItem>> getSavedApmFilters(List<? extends DrawerItem> appsByLanguage){
        HashMap<Integer, List<DrawerItem>> appsByLanguages = new HashMap<Integer, List<DrawerItem>>(1);

        appsByLanguages.put(1003, (List<DrawerItem>) appsByLanguage);

        return appsByLanguages;
    }

    public static Item createNewMeatballzItem(Context mContext) {
        return new Item(mContext.getString(R.string.infrastructure), "Meatballz", 1008, R.color.server_navy, R.string.infrastructure);
    }

    /**
     * Maps a usage-restriction string to its drawer entry. Matching is exact and case-sensitive,
     * and a null string throws NullPointerException in the switch. Synthetics, insights and the
     * incident entries have no string case here, so they come back null.
     */
    public static DrawerItem getDrawerItem(Context c, String usageRestriction){
        DrawerItem thisItem = null;

        switch (usageRestriction){
            case "Server" :
                thisItem = MenuFactory.createNewServerItem(c);
            break;
            case "Application" :
                thisItem = MenuFactory.createNewApplicationItem(c);
            break;
            case "BrowserApplication" :
                thisItem = MenuFactory.createNewBrowserItem(c);
            break;
            case "MobileApplication" :
                thisItem = MenuFactory.createNewMobileItem(c);
            break;
            case "KeyTransaction" :
                thisItem = MenuFactory.createNewTransactionItem(c);
            break;
            // This case string differs from the entry's own type string, "Meatballz", so an item's
            // type string cannot be fed back in here to rebuild it.
            case "INFRASTRUCTURE" :
                thisItem = MenuFactory.createNewMeatballzItem(c);
            break;
            case "Plugins" :
                thisItem = MenuFactory.createNewPluginGroup(c);
            break;
            default:
            break;
        }

        return thisItem;
    }

    /**
     * Maps a numeric id back to its drawer entry, covering every id the factories above assign. An
     * unknown id returns null.
     */
    public static DrawerItem getDrawerItemForCoreType(Context c, int coreConst){
        DrawerItem thisItem = null;

        switch (coreConst){
            case 1009 :
                thisItem = MenuFactory.createNewServerItem(c);
                break;
            case 1003 :
                thisItem = MenuFactory.createNewApplicationItem(c);
                break;
            case 1005 :
                thisItem = MenuFactory.createNewBrowserItem(c);
                break;
            case 1007 :
                thisItem = MenuFactory.createNewMobileItem(c);
                break;
            case 1004 :
                thisItem = MenuFactory.createNewTransactionItem(c);
                break;
            case 1008 :
                thisItem = MenuFactory.createNewMeatballzItem(c);
                break;
            case 10010 :
                thisItem = MenuFactory.createNewPluginGroup(c);
                break;
            case 1000 :
                // Passing null yields an alerts entry with a count of 0, since no incident list is
                // available here.
                thisItem = MenuFactory.createNewIncidentsItem(c, null);
                break;
            case 1011 :
                thisItem = MenuFactory.createNewInsightItem(c);
                break;
            case 1001 :
                thisItem = MenuFactory.createNewHawthornItem(c, 0); //openIncidentSize
                break;
            case 1002 :
                thisItem = MenuFactory.createNewHealthmapItem(c);
                break;

            case 1006 :
                thisItem = MenuFactory.createNewSyntheticsItem(c);
                break;
            default:
                break;

        }

        return thisItem;
    }

    /**
     * Private, so this entry can only be created through its id, 1002, in
     * getDrawerItemForCoreType.
     */
    private static DrawerItem createNewHealthmapItem(Context c) {
        return new Item(c.getString(R.string.healthmap), "Healthmaps", 1002, R.color.apm_teal, R.string.healthmap);
    }


}
