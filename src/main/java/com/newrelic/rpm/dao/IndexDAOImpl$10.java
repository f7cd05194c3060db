/*
 * Handles the browser-application list response. On success it copies the body into a CoreListItem
 * list and, when the account reports isHawthornEnabled, tags each item with health from a
 * synchronous lookup on the owning IndexDAOImpl. It then sorts the list by health and posts it as
 * a sticky CoreItemsRetrievedEvent with code 1005; non-2xx responses and transport failures post
 * HttpFailedEvent.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.CoreItemsRetrievedEvent;
import com.newrelic.rpm.model.core.BrowserModel;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.util.comparator.HealthComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexDAOImpl$10 implements Callback<List<BrowserModel>> {
    final IndexDAOImpl indexDAO;

    @Override
    public void onResponse(final Call<List<BrowserModel>> call, final Response<List<BrowserModel>> Response) {
        if (Response.isSuccessful()) {
            // Copying into a new list widens the element type from BrowserModel to CoreListItem,
            // which the comparator and the event expect.
            final List<CoreListItem> coreListItems = new ArrayList<>();
            coreListItems.addAll(Response.body());
            if (this.indexDAO.mCurrentAccount.isHawthornEnabled()) {
                try {
                    NRUtils.addHawthornHealthStatusToBrowsers(NRUtils.getHawthornHealthMap(this.indexDAO.getHawthornHealth("BrowserApplication")), (List) coreListItems);
                }
                catch (Exception e) {
                    NRConfig.logExceptionWithCollector(e);
                    NRUtils.addHawthornHealthStatusToBrowsers(null, (List) coreListItems);
                }
            }
            Collections.sort(coreListItems, new HealthComparator());
            // The event receives a copy, so later changes to coreListItems do not reach
            // subscribers.
            EventBus.getDefault().postSticky(new CoreItemsRetrievedEvent(new ArrayList<>(coreListItems), 1005, null));
            return;
        }
        EventBus.getDefault().post(new HttpFailedEvent(null, Response));
    }
    
    public void onFailure(final Call<List<BrowserModel>> call, final Throwable t) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }

    IndexDAOImpl$10(final IndexDAOImpl index) {
        this.indexDAO = index;
    }
}
