/*
 * Turns the current-user response into the shared drawer menu held by MenuDAOImpl and publishes it
 * as a sticky MenuItemsRetrievedEvent, so late subscribers still receive the last menu. Every path
 * changes menuDAO.menuItems in place. Each path may then start the plugin request, whose result
 * PluginsCallback stores back on the same DAO.
 */
package com.newrelic.rpm.dao;

import android.content.Context;

import com.newrelic.rpm.event.MenuItemsRetrievedEvent;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.nav.DrawerItem;
import com.newrelic.rpm.model.quabedor.NGUserHolder;
import com.newrelic.rpm.model.quabedor.QuabeDorResponse;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.util.comparator.MenuComparator;

import java.util.Collections;
import java.util.LinkedHashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds the drawer menu from a QuabeDor current-user response, falling back to the default menu
 * when the call or its processing fails.
 */
class MenuCallback implements Callback<QuabeDorResponse<NGUserHolder>> {
    final NRAccount account;
    final MenuDAOImpl menuDAO;
    final Context context;

    MenuCallback(MenuDAOImpl theMenuDAO, NRAccount theAccount, Context applicationContext) {
        account = theAccount;
        menuDAO = theMenuDAO;
        context = applicationContext;
    }

    @Override
    public void onResponse(Call<QuabeDorResponse<NGUserHolder>> call, Response<QuabeDorResponse<NGUserHolder>> response) {
        if (response.isSuccessful()) {


            try {
                // fillDynamicMenu fills menuDAO.menuItems from the response. An exception from it
                // or from any step below in this block switches to the default menu.
                menuDAO.fillDynamicMenu(account, context, response);

                // The account metadata is set and persisted through the DAO's content resolver
                // only when the body, data and current-user chain are all non-null.
                if (response.body() != null && response.body().getData() != null && response.body().getData().getCurrentUser() != null) {
                    account.setAccountMetaData(response.body().getData().getCurrentUser().getCurrentAccount());

                    ProviderHelper.updateAccountWithMetaData(menuDAO.resolver, account);
                }

                // Sort, then drop duplicates while keeping the sorted order
                Collections.sort(menuDAO.menuItems, new MenuComparator());
                // The LinkedHashSet drops items that are equal under DrawerItem's equals and keeps
                // first-seen order; for example, sorted [A, B, B, C] becomes [A, B, C].
                LinkedHashSet<DrawerItem> hs = new LinkedHashSet<>();
                hs.addAll(menuDAO.menuItems);
                menuDAO.menuItems.clear();
                menuDAO.menuItems.addAll(hs);
                menuDAO.bus.postSticky(new MenuItemsRetrievedEvent(menuDAO.menuItems, response));

            } catch (Exception e) {
                // Clearing first discards any dynamic items added before the exception, so they
                // are not mixed with the default menu.
                menuDAO.menuItems.clear();
                menuDAO.fillDefaultMenu(account, context);
                LinkedHashSet<DrawerItem> hs = new LinkedHashSet<>();
                hs.addAll(menuDAO.menuItems);
                menuDAO.menuItems.clear();
                menuDAO.menuItems.addAll(hs);
                menuDAO.bus.postSticky(new MenuItemsRetrievedEvent(menuDAO.menuItems, response));
            }

        } else {
            // Unlike the catch path, this path does not clear the list before fillDefaultMenu, so
            // items already present stay and only equal items are removed.
            menuDAO.fillDefaultMenu(account, context);
            LinkedHashSet<DrawerItem> hs = new LinkedHashSet<>();
            hs.addAll(menuDAO.menuItems);
            menuDAO.menuItems.clear();
            menuDAO.menuItems.addAll(hs);
            menuDAO.bus.postSticky(new MenuItemsRetrievedEvent(menuDAO.menuItems, response));
        }

        // Plugins are fetched after the menu event on every HTTP response, successful or not,
        // whenever the DAO's flag is set.
        if (menuDAO.shouldRetrievePlugins) {
            menuDAO.getPlugins();
        }
    }

    @Override
    public void onFailure(Call<QuabeDorResponse<NGUserHolder>> call, Throwable t) {
        // On transport failure the list is neither cleared nor de-duplicated, and the event
        // carries a null response.
        menuDAO.fillDefaultMenu(account, context);
        menuDAO.bus.postSticky(new MenuItemsRetrievedEvent(menuDAO.menuItems, null));

        if (menuDAO.shouldRetrievePlugins) {
            menuDAO.getPlugins();
        }
    }
}
