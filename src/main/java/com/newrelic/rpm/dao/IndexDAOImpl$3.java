/*
 * Handles the incident list. A successful body is sorted with IncidentDateComparator and posted
 * together with the response as a non-sticky IncidentsRetrievedEvent, and a null body becomes an
 * empty list. HTTP errors and transport failures post HttpFailedEvent.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.IncidentsRetrievedEvent;
import com.newrelic.rpm.model.core.IncidentModel;
import com.newrelic.rpm.util.comparator.IncidentDateComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexDAOImpl$3 implements Callback<List<IncidentModel>> {

    @Override
    public void onResponse(final Call<List<IncidentModel>> call, final Response<List<IncidentModel>> Response) {
        if (!Response.isSuccessful()) {
            EventBus.getDefault().post(new HttpFailedEvent(null, Response));
            return;
        }
        List<IncidentModel> incidentModelList = Response.body();
        try {
            if (incidentModelList == null) {
                incidentModelList = new ArrayList<IncidentModel>();
            }
            // If sorting throws, the exception is discarded and the list is still posted, possibly
            // unsorted.
            Collections.sort(incidentModelList, new IncidentDateComparator());
        }
        catch (Exception ex) {}
        // Posted with post rather than postSticky, so only subscribers registered at this point
        // receive it.
        EventBus.getDefault().post(new IncidentsRetrievedEvent(incidentModelList, Response));
    }
    
    public void onFailure(final Call<List<IncidentModel>> call, final Throwable t) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }
    
    IndexDAOImpl$3(final IndexDAOImpl index) {
    }
}
