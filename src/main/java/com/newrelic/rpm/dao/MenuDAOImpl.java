/*
 * Builds the navigation drawer's items for the current account and keeps them in menuItems between
 * calls. getMenuItems returns a copy of what is held, and when nothing is held it starts a GraphQL
 * products query. fillDynamicMenu and fillDefaultMenu build the list, add the alert items last and
 * set shouldRetrievePlugins when a plugins item belongs in the menu. getPlugins starts the plugin
 * request, getPluginList exposes plugins only once hasPlugins is set, and clearMenu resets all of
 * this state. Saved filters are read from the application's store and selected by core type.
 */
package com.newrelic.rpm.dao;

import android.content.ContentResolver;
import android.content.Context;

import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.nav.DrawerItem;
import com.newrelic.rpm.model.nav.PluginMenuItem;
import com.newrelic.rpm.model.quabedor.NGUserHolder;
import com.newrelic.rpm.model.quabedor.NerdQuery;
import com.newrelic.rpm.model.quabedor.QuabeDorProduct;
import com.newrelic.rpm.model.quabedor.QuabeDorResponse;
import com.newrelic.rpm.model.rollup.SavedFilterModel;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.CoreService;
import com.newrelic.rpm.rest.QuabeDorService;
import com.newrelic.rpm.util.MenuFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Written from its callers in the older activities: DAOModule builds it, NavigationDrawerFragment
 * reads the menu, the plugins and the saved filters, and its callbacks MenuCallback and
 * PluginsCallback fill the fields below from the account's products (GraphQL API) and plugins.
 */
public class MenuDAOImpl implements MenuDAO {

    final ContentResolver resolver;
    final GlobalPreferences pref;
    final CoreService service;
    final QuabeDorService nerdService;
    final EventBus bus;

    /**
     * A final list that is changed in place. getMenuItems hands out copies, so callers never hold
     * this list itself.
     */
    final List<DrawerItem> menuItems = new ArrayList<>();
    List<PluginMenuItem> mPlugins;
    boolean hasPlugins;
    /**
     * Set when the 10010 item is added to the menu. Setting it does not start a plugin request by
     * itself.
     */
    boolean shouldRetrievePlugins;

    public MenuDAOImpl(ContentResolver resolver, GlobalPreferences pref, CoreService service, QuabeDorService nerdService, EventBus bus) {
        this.resolver = resolver;
        this.pref = pref;
        this.service = service;
        this.nerdService = nerdService;
        this.bus = bus;
    }

    /** Returns the menu held so far; an empty menu is asked for, and the answer comes as a MenuItemsRetrievedEvent. */
    @Override
    public List<DrawerItem> getMenuItems(Context context) {
        // Only an empty list triggers a request. Two calls made before the answer arrives each
        // start one.
        if (menuItems.isEmpty()) {
            NRAccount account = ProviderHelper.getCurrentAccount(resolver);
            // With no current account, an empty copy is returned and nothing is requested.
            if (account != null) {
                NerdQuery query = new NerdQuery();
                // The fields the response models read (NGUserHolder → QuabeDorAccountMetaData).
                query.setQuery("{currentUser{currentAccount{products{name}, capabilities{name}, featureFlags{name, value, context}}}}");
                // The callback receives the application context rather than the caller's own
                // context.
                nerdService.getProductsForAccountId(String.valueOf(account.getAccountId()), query)
                        .enqueue(new MenuCallback(this, account, context.getApplicationContext()));
            }
        }
        // Returns a copy, so on the first call the caller gets an empty list that does not change
        // when the answer later fills menuItems.
        return new ArrayList<>(menuItems);
    }

    /** One drawer item per product the account has (MenuFactory's usage restrictions), then the alert items. */
    void fillDynamicMenu(NRAccount account, Context context, Response<QuabeDorResponse<NGUserHolder>> response) {
        // Cleared before refilling, so a later answer replaces the items rather than adding to
        // them. A null anywhere along the response chain throws here.
        menuItems.clear();
        List<QuabeDorProduct> products = response.body().getData().getCurrentUser().getCurrentAccount().getProducts();
        for (QuabeDorProduct product : products) {
            // Product names that MenuFactory maps to no item are skipped.
            DrawerItem item = MenuFactory.getDrawerItem(context, product.getName());
            if (item != null) {
                menuItems.add(item);
                if (item.type == 10010) {
                    shouldRetrievePlugins = true;
                }
            }
        }
        addAlertItems(account, context);
    }

    /** Every product item, used when the account's products can't be read. */
    void fillDefaultMenu(NRAccount account, Context context) {
        // Unlike fillDynamicMenu, this does not clear the list first, so these items are added
        // after any already held.
        for (int type : new int[]{1003, 1009, 1005, 1007, 1004, 1006, 1008, 10010}) {
            menuItems.add(MenuFactory.getDrawerItemForCoreType(context, type));
        }
        shouldRetrievePlugins = true;
        addAlertItems(account, context);
    }

    private void addAlertItems(NRAccount account, Context context) {
        // Either the account's flag or the global preference chooses the Hawthorn item over the
        // incidents item.
        boolean hawthorn = (account != null && account.isHawthornEnabled()) || pref.shouldUseHawthorne();
        menuItems.add(hawthorn ? MenuFactory.createNewHawthornItem(context, 0) : MenuFactory.createNewIncidentsItem(context, null));
        menuItems.add(MenuFactory.getDrawerItemForCoreType(context, 1002));
        menuItems.add(MenuFactory.createNewSyntheticsItem(context));
    }

    void getPlugins() {
        NRAccount account = ProviderHelper.getCurrentAccount(resolver);
        if (account != null) {
            // Nothing is requested when there is no current account.
            service.getPluginMenuItemsForAccountId(String.valueOf(account.getAccountId())).enqueue(new PluginsCallback(this));
        }
    }

    @Override
    public List<PluginMenuItem> getPluginList() {
        // Returns null, not an empty list, until hasPlugins is set, even if mPlugins already holds
        // a value.
        return hasPlugins ? mPlugins : null;
    }

    @Override
    public void clearMenu() {
        menuItems.clear();
        mPlugins = null;
        hasPlugins = false;
        // Emptying menuItems makes the next getMenuItems call request the menu again.
        shouldRetrievePlugins = false;
    }

    @Override
    public List<SavedFilterModel> getSavedApplicationsFilters() {
        return getSavedFilters(1003);
    }

    @Override
    public List<SavedFilterModel> getSavedServersFilters() {
        return getSavedFilters(1009);
    }

    @Override
    public List<SavedFilterModel> getSavedSyntheticsFilters() {
        return getSavedFilters(1006);
    }

    private List<SavedFilterModel> getSavedFilters(int coreType) {
        List<SavedFilterModel> filters = new ArrayList<>();
        // Filters are stored per account. Only those whose core type matches are returned, in the
        // order the map's values iterate.
        long accountId = ProviderHelper.getCurrentAccountId(resolver);
        for (SavedFilterModel filter : NewRelicApplication.getInstance().getSavedFilters(accountId).values()) {
            if (filter.getCoreType() == coreType) {
                filters.add(filter);
            }
        }
        return filters;
    }
}
