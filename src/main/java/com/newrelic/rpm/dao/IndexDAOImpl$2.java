/*
 * Handles a plugin component list for one plugin id. On success the body is copied, or an empty
 * list is used when the body is null. When the account reports isHawthornEnabled, a second
 * asynchronous request fetches health status filtered by the captured pId and guid, and the result
 * is merged in. The list is then stamped with the plugin id, sorted by health and posted sticky
 * with code 10010. Without that flag the same stamping, sorting and posting happen at once.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.CoreItemsRetrievedEvent;
import com.newrelic.rpm.model.core.PluginModel;
import com.newrelic.rpm.model.hawthorn.HawthornHealthStatusResponse;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.util.comparator.HealthComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexDAOImpl$2 implements Callback<List<PluginModel>> {
    final IndexDAOImpl indexDAO;
    /**
     * Plugin id, used both to filter the health request and to stamp each component.
     */
    final String pId;
    final String guid;

    @Override
    public void onResponse(final Call<List<PluginModel>> call, final Response<List<PluginModel>> Response) {
        if (!Response.isSuccessful()) {
            EventBus.getDefault().post(new HttpFailedEvent(null, Response));
            return;
        }
        // Filled here and then finished by whichever branch runs; the nested callback captures
        // this same list and posts it once the second request completes.
        final List<PluginModel> pluginModelList = new ArrayList<>();
        if (Response.body() != null) {
            pluginModelList.addAll(Response.body());
        }
        if (this.indexDAO.mCurrentAccount.isHawthornEnabled()) {
            // The arguments 0 and pluginModelList.size() go to getHawthornHealthStatus; with three
            // plugins the call is made with 0 and 3.
            this.indexDAO.mHawthornService.getHawthornHealthStatus(this.indexDAO.mCurrentAccount.getAccountId(), 0, pluginModelList.size(), this.pId, this.guid, true).enqueue(new Callback<HawthornHealthStatusResponse>() {
                @Override
                public void onResponse(final Call<HawthornHealthStatusResponse> call, final Response<HawthornHealthStatusResponse> Response) {
                    NRUtils.addHawthornHealthStatusToPlugins(NRUtils.getHawthornHealthMap(Response.body()), pluginModelList);
                    // On every path the id is stamped after health tagging and before sorting.
                    NRUtils.addPluginId(pluginModelList, IndexDAOImpl$2.this.pId);
                    Collections.sort(pluginModelList, new HealthComparator());
                    EventBus.getDefault().postSticky(new CoreItemsRetrievedEvent(new ArrayList<>(pluginModelList), 10010, null));
                }
                
                @Override
                public void onFailure(final Call<HawthornHealthStatusResponse> call, final Throwable t) {
                    // When the health request fails, tagging runs with a null map, so the path
                    // still ends in the same sticky event as a success.
                    NRUtils.addHawthornHealthStatusToPlugins(null, pluginModelList);
                    NRUtils.addPluginId(pluginModelList, IndexDAOImpl$2.this.pId);
                    Collections.sort(pluginModelList, new HealthComparator());
                    EventBus.getDefault().postSticky(new CoreItemsRetrievedEvent(new ArrayList<>(pluginModelList), 10010, null));
                }
            });
        }
        else {
            // With the flag off, no health request is made and the list is posted directly.
            NRUtils.addPluginId(pluginModelList, this.pId);
            Collections.sort(pluginModelList, new HealthComparator());
            EventBus.getDefault().postSticky(new CoreItemsRetrievedEvent(new ArrayList<>(pluginModelList), 10010, null));
        }
    }

    public void onFailure(final Call<List<PluginModel>> call, final Throwable t) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }

    IndexDAOImpl$2(final IndexDAOImpl index, final String pId, final String guid) {
        this.indexDAO = index;
        this.pId = pId;
        this.guid = guid;
    }
}
