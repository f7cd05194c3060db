/*
 * Pages through a mobile application list the same way as IndexDAOImpl$8. The first page's
 * applications seed the list, a new thread requests each next URL through
 * getNextPageMobileWithUrl, and the merged list is sorted with MobileHealthComparator and posted
 * sticky with code 1007.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.CoreItemsRetrievedEvent;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.model.papi.PapiMobileResponse;
import com.newrelic.rpm.model.papi.PapiPagination;
import com.newrelic.rpm.util.NRStringUtils;
import com.newrelic.rpm.util.comparator.MobileHealthComparator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexDAOImpl$9 implements Callback<PapiMobileResponse> {
    final IndexDAOImpl indexDAO;

    @Override
    public void onResponse(final Call<PapiMobileResponse> call, final Response<PapiMobileResponse> Response) {
        if (!Response.isSuccessful()) {
            EventBus.getDefault().post(new HttpFailedEvent(null, Response));
        }
        else {
            // The first page is read with getApplications(), while later pages are read with
            // getItems().
            final ArrayList<CoreListItem> items = new ArrayList<>(Response.body().getApplications());
            // Follow the pagination links on a background thread, then post the complete sorted list
            new Thread(() -> {
                PapiPagination pageFromLink = NRStringUtils.getPageFromLink(Response.headers().get("link"));
                // The loop ends on a missing next URL, a non-2xx page or an IOException; in every
                // case the items collected so far are still posted.
                while (pageFromLink != null && pageFromLink.getNextUrl() != null) {
                    final Call<PapiMobileResponse> nextPageCall = this.indexDAO.papiService.getNextPageMobileWithUrl(this.indexDAO.mCurrentAccountId, pageFromLink.getNextUrl());
                    try {
                        final Response<PapiMobileResponse> nextResponse = nextPageCall.execute();
                        if (nextResponse.isSuccessful()) {
                            items.addAll(nextResponse.body().getItems());
                            pageFromLink = NRStringUtils.getPageFromLink(nextResponse.headers().get("link"));
                        } else {
                            break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                Collections.sort(items, new MobileHealthComparator());
                // Sorting happens once after all pages arrive, so items from different pages end
                // up interleaved by health.
                EventBus.getDefault().postSticky(new CoreItemsRetrievedEvent(items, 1007, null));
            }).start();
        }
    }
    
    public void onFailure(final Call<PapiMobileResponse> call, final Throwable t) {
        // HttpFailedEvent is posted with a null argument, so subscribers get no Throwable for a
        // failed mobile list.
        EventBus.getDefault().post(new HttpFailedEvent(null));
    }

    IndexDAOImpl$9(final IndexDAOImpl index) {
        this.indexDAO = index;
    }
}
