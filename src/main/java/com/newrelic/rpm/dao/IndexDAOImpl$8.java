/*
 * Collects every page of a paged item list. The first page comes from this callback; a new thread
 * then follows each next URL from the "link" header with synchronous calls through papiService,
 * appending items. Paging stops when no next URL remains, a page returns non-2xx or an IOException
 * occurs. The gathered items are then sorted with PapiHealthComparator and posted sticky with code
 * 1004, so a partial list is still posted when paging stops early.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.CoreItemsRetrievedEvent;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.model.papi.PapiPagination;
import com.newrelic.rpm.model.papi.PapiResponse;
import com.newrelic.rpm.util.NRStringUtils;
import com.newrelic.rpm.util.comparator.PapiHealthComparator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexDAOImpl$8 implements Callback<PapiResponse> {
    final IndexDAOImpl indexDAO;

    @Override
    public void onResponse(final Call<PapiResponse> call, final Response<PapiResponse> Response) {
        if (!Response.isSuccessful()) {
            EventBus.getDefault().post(new HttpFailedEvent(null, Response));
        }
        else {
            // A mutable copy of the first page; once the thread starts, only that thread adds to
            // it.
            final ArrayList<CoreListItem> items = new ArrayList<>(Response.body().getItems());
            // Follow the pagination links on a background thread, then post the complete sorted list
            new Thread(() -> {
                // pageFromLink is reassigned each round from the latest page's header, so with
                // three pages two extra calls are made.
                PapiPagination pageFromLink = NRStringUtils.getPageFromLink(Response.headers().get("link"));
                while (pageFromLink != null && pageFromLink.getNextUrl() != null) {
                    // Each request uses the account id read from the DAO at the time of the call.
                    final Call<PapiResponse> nextPageCall = this.indexDAO.papiService.getNextPageWithUrl(this.indexDAO.mCurrentAccountId, pageFromLink.getNextUrl());
                    try {
                        final Response<PapiResponse> nextResponse = nextPageCall.execute();
                        if (nextResponse.isSuccessful()) {
                            items.addAll(nextResponse.body().getItems());
                            pageFromLink = NRStringUtils.getPageFromLink(nextResponse.headers().get("link"));
                        } else {
                            // A non-2xx later page ends paging without posting HttpFailedEvent;
                            // the items gathered so far are still sorted and posted.
                            break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                Collections.sort(items, new PapiHealthComparator());
                EventBus.getDefault().postSticky(new CoreItemsRetrievedEvent(items, 1004, null));
            }).start();
        }
    }
    
    public void onFailure(final Call<PapiResponse> call, final Throwable t) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }
    
    IndexDAOImpl$8(final IndexDAOImpl index) {
        this.indexDAO = index;
    }
}
