/*
 * Stores the plugin list result on the shared MenuDAOImpl and sets its hasPlugins flag to match.
 * Only a successful response posts a sticky PluginItemsRetrievedEvent. Other HTTP responses post
 * nothing, and transport failures post an HttpFailedEvent.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.PluginItemsRetrievedEvent;
import com.newrelic.rpm.model.nav.PluginMenuItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PluginsCallback implements Callback<List<PluginMenuItem>> {
    final MenuDAOImpl menuDAO;

    PluginsCallback(MenuDAOImpl theMenuDAO) {
        menuDAO = theMenuDAO;
    }

    @Override
    public void onResponse(Call<List<PluginMenuItem>> call, Response<List<PluginMenuItem>> response) {
        if (response.isSuccessful()) {
            // mPlugins is stored before the event is posted, but hasPlugins becomes true only
            // after the post returns.
            menuDAO.mPlugins = response.body();
            menuDAO.bus.postSticky(new PluginItemsRetrievedEvent(menuDAO.mPlugins, response));
            menuDAO.hasPlugins = true;
        } else {
            // On failure the plugins are replaced by an empty list, not null.
            menuDAO.mPlugins = new ArrayList<PluginMenuItem>();
            menuDAO.hasPlugins = false;
        }
    }

    @Override
    public void onFailure(Call<List<PluginMenuItem>> call, Throwable t) {
        menuDAO.bus.post(new HttpFailedEvent(t));
        menuDAO.mPlugins = new ArrayList<PluginMenuItem>();
        menuDAO.hasPlugins = false;
    }
}
