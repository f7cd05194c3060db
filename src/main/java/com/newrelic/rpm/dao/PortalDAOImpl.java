/*
 * Fetches healthmap data through a Retrofit PortalService and reports each result by posting
 * events on an injected EventBus instead of returning values. Each public method enqueues an
 * asynchronous call. The entity fetch chains a second call that loads metric summaries for the
 * returned entity ids, attaches them to the entities, and then posts the whole page, with the
 * first page sticky and later pages plain. Network failures of the first call are logged through
 * NRConfig and posted as HttpFailedEvent, while an unsuccessful HTTP response on the first call of
 * any method posts nothing.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.healthmap.HealthmapEntitesRetrievedEvent;
import com.newrelic.rpm.event.healthmap.HealthmapEntityTypesRetrievedEvent;
import com.newrelic.rpm.event.healthmap.HealthmapFiltersRetrievedEvent;
import com.newrelic.rpm.event.healthmap.PaginatedHealthmapEntitiesRetrieved;
import com.newrelic.rpm.model.healthmap.HealthmapEntity;
import com.newrelic.rpm.model.healthmap.HealthmapEntityRequest;
import com.newrelic.rpm.model.healthmap.HealthmapEntityResponse;
import com.newrelic.rpm.model.healthmap.HealthmapEntityTypesResponse;
import com.newrelic.rpm.model.healthmap.HealthmapFilterHolder;
import com.newrelic.rpm.model.healthmap.HealthmapFilterRequest;
import com.newrelic.rpm.model.healthmap.HealthmapMetricMap;
import com.newrelic.rpm.model.healthmap.HealthmapSummaryRequest;
import com.newrelic.rpm.rest.PortalService;
import com.newrelic.rpm.util.NRConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PortalDAOImpl implements PortalDAO {
    public static final String TAG = PortalDAOImpl.class.getName();
    /**
     * Both are set only by the constructor; every callback below posts to this injected bus, not
     * to EventBus.getDefault().
     */
    PortalService pService;
    EventBus bus;

    public PortalDAOImpl(PortalService portalService, EventBus bus) {
        this.pService = portalService;
        this.bus = bus;
    }

    /**
     * Get a list of healthmap entities
     * @param acctId the account id
     * @param request the request object
     */
    @Override
    public void getHealthmapEntitiesWithSummaries(final long acctId, final HealthmapEntityRequest request){
        // The request is sent as given; its offset and primary entity type are read again later,
        // inside the callbacks.
        Call<HealthmapEntityResponse> entities = pService.getEntities(acctId, request);
        entities.enqueue(new Callback<HealthmapEntityResponse>() {
            @Override
            public void onResponse(Call<HealthmapEntityResponse> call, Response<HealthmapEntityResponse> response) {
                if(response.isSuccessful()){
                    // These entity objects are the ones held inside entityBody, so setting metric
                    // maps on them later changes what postEntities publishes.
                    final List<HealthmapEntity> content = response.body().getContent();
                    final HealthmapEntityResponse entityBody = response.body();
                    // Ids are gathered in list order so one summary request covers the whole page;
                    // for example, entities a, b, c give the id list [a, b, c].
                    ArrayList<String> entityIds = new ArrayList<String>();
                    for(HealthmapEntity entity : content){
                        entityIds.add(entity.getId());
                    }

                    // The summary request is scoped by the primary entity type taken from the
                    // original entity request.
                    HealthmapSummaryRequest summaryRequest = new HealthmapSummaryRequest(entityIds, request.getPrimaryEntityType());
                    Call<Map<String, HealthmapMetricMap>> metricSummaryMap = pService.getMetricSummaryMap(acctId, summaryRequest);
                    // Runs after the first call completes, so the entities already carry their
                    // metric maps when the event is built in this call's callback.
                    metricSummaryMap.enqueue(new Callback<Map<String, HealthmapMetricMap>>() {
                        @Override
                        public void onResponse(Call<Map<String, HealthmapMetricMap>> call, Response<Map<String, HealthmapMetricMap>> mapResponse) {
                            try {
                                Map<String, HealthmapMetricMap> body = mapResponse.body();
                                // Metrics are attached only when the summary call succeeded with a
                                // body; each entity looks up its own id, so an id absent from the
                                // map sets a null metric map on that entity.
                                if(mapResponse.isSuccessful() && body != null){
                                    for(HealthmapEntity entity : content){
                                        entity.setHealthmapMetricMap(body.get(entity.getId()));
                                    }
                                }
                            } catch (Exception e) {
                                // An exception while attaching is logged and swallowed so the page
                                // is still posted below.
                                NRConfig.logExceptionWithCollector(e);
                            }
                            // Posting runs whether or not metrics were attached, so subscribers
                            // get the entity page once the first call has succeeded.
                            postEntities(request, entityBody);
                        }

                        @Override
                        public void onFailure(Call<Map<String, HealthmapMetricMap>> call, Throwable t) {
                            // A failed summary call does not fail the fetch: the entities are
                            // still posted, without metrics, and no HttpFailedEvent is sent.
                            NRConfig.logMessageWithCollector(t);
                            postEntities(request, entityBody);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<HealthmapEntityResponse> call, Throwable t) {
                NRConfig.logMessageWithCollector(t);
                // Only a transport failure of the entity call reaches subscribers as
                // HttpFailedEvent; in that case the summary call is never started.
                bus.post(new HttpFailedEvent(t));
            }
        });

    }

    /**
     * Picks the event by page offset: offset 0 posts a sticky HealthmapEntitesRetrievedEvent, so a
     * subscriber that registers later still receives the latest first page, while any other
     * offset, such as 25, posts a plain PaginatedHealthmapEntitiesRetrieved to current subscribers
     * only.
     */
    private void postEntities(HealthmapEntityRequest request, HealthmapEntityResponse body) {
        if(request.getOffset() == 0){
            bus.postSticky(new HealthmapEntitesRetrievedEvent(body));
        }else{
            bus.post(new PaginatedHealthmapEntitiesRetrieved(body));
        }
    }

    /**
     * Get a list of filters from the server
     * @param acctId the account id
     * @param request the request object
     */
    @Override
    public void getFilters(long acctId, HealthmapFilterRequest request) {
        Call<List<HealthmapFilterHolder>> callback = pService.getFilters(acctId, request);
        callback.enqueue(new Callback<List<HealthmapFilterHolder>>() {
            @Override
            public void onResponse(Call<List<HealthmapFilterHolder>> call, Response<List<HealthmapFilterHolder>> response) {
                if(response.isSuccessful()){
                    // The filter list from the body is handed to the event unchanged.
                    bus.post(new HealthmapFiltersRetrievedEvent(response.body()));
                }
            }

            @Override
            public void onFailure(Call<List<HealthmapFilterHolder>> call, Throwable t) {
                NRConfig.logMessageWithCollector(t);
                bus.post(new HttpFailedEvent(t));
            }
        });
    }

    /**
     * Get a list of entity types from the server.
     * @param acctId the account id
     */
    @Override
    public void getEntityTypes(final long acctId) {
        Call<HealthmapEntityTypesResponse> callback = pService.getEntityTypes(acctId);
        callback.enqueue(new Callback<HealthmapEntityTypesResponse>() {
            @Override
            public void onResponse(Call<HealthmapEntityTypesResponse> call, Response<HealthmapEntityTypesResponse> response) {
                if(response.isSuccessful()){
                    // Only the primary entities of the response are forwarded, not the whole
                    // response object.
                    bus.post(new HealthmapEntityTypesRetrievedEvent(response.body().getPrimaryEntities()));
                }
            }

            @Override
            public void onFailure(Call<HealthmapEntityTypesResponse> call, Throwable t) {
                NRConfig.logMessageWithCollector(t);
                bus.post(new HttpFailedEvent(t));
            }
        });
    }


}
