/*
 * Fetches infrastructure monitoring data for the current account through a Retrofit
 * MeatballzService and reports each result by posting an event on an EventBus, not by returning
 * it. The constructor reads the current account through the ContentResolver and keeps its id as a
 * string; every request sends that id as its first argument, and setCurrentAccount replaces it
 * later. Each public method enqueues one or more asynchronous calls; their callbacks post a sticky
 * or plain event on success and, in most methods, an HttpFailedEvent on failure. getSavedFilters
 * is the exception: inside its callback it runs further calls synchronously for favorites,
 * contexts and violations, and it posts its result event twice.
 */
package com.newrelic.rpm.dao;

import android.content.ContentResolver;

import com.google.gson.Gson;
import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.login.RefreshTokenFailedEvent;
import com.newrelic.rpm.event.meatballz.FilteredMeatballzTerms;
import com.newrelic.rpm.event.meatballz.MBHostsRetrievedEvent;
import com.newrelic.rpm.event.meatballz.MeatballzChartDataRetrieved;
import com.newrelic.rpm.event.meatballz.MeatballzEventsCountRetrievedEvent;
import com.newrelic.rpm.event.meatballz.MeatballzEventsRetrievedEvent;
import com.newrelic.rpm.event.meatballz.MeatballzFiltersRetrievedEvent;
import com.newrelic.rpm.event.meatballz.MeatballzKeysRetrievedEvent;
import com.newrelic.rpm.event.meatballz.MeatballzNetworkIdsRetrievedEvent;
import com.newrelic.rpm.event.meatballz.MeatballzProcessIdsRetrievedEvent;
import com.newrelic.rpm.event.meatballz.MeatballzScrolledEventsRetrievedEvent;
import com.newrelic.rpm.event.meatballz.MeatballzStorageIdsRetrievedEvent;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.meatballz.MBContextBody;
import com.newrelic.rpm.model.meatballz.MBFilter;
import com.newrelic.rpm.model.meatballz.MBSearchViolationBody;
import com.newrelic.rpm.model.meatballz.MeatballzChartResponse;
import com.newrelic.rpm.model.meatballz.MeatballzContextResponse;
import com.newrelic.rpm.model.meatballz.MeatballzEventsCountResponse;
import com.newrelic.rpm.model.meatballz.MeatballzEventsListResponse;
import com.newrelic.rpm.model.meatballz.MeatballzFilteredKeysResponse;
import com.newrelic.rpm.model.meatballz.MeatballzFixtureResponse;
import com.newrelic.rpm.model.meatballz.MeatballzKeysResponse;
import com.newrelic.rpm.model.meatballz.MeatballzProcessIdNameResponse;
import com.newrelic.rpm.model.meatballz.MeatballzQuery;
import com.newrelic.rpm.model.meatballz.MeatballzViolationResponse;
import com.newrelic.rpm.model.meatballz.SavedFilterResponse;
import com.newrelic.rpm.model.meatballz.SavedMeatballFilter;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.MeatballzService;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.util.comparator.MBSavedFilterFavoriteComparator;
import com.newrelic.rpm.util.meatballz.MeatballzUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeatballzDAOImpl implements MeatballzDAO {

    public static final String TAG = MeatballzDAOImpl.class.getName();

    private static final int REQUEST_SIZE = 750;
    private final ContentResolver resolver;

    /**
     * Receives every result and failure event from the callbacks. Some are posted sticky, so a
     * subscriber that registers later still gets the latest event of that class.
     */
    EventBus bus;
    private GlobalPreferences mPrefs;
    private NRAccount mCurrentAccount;
    /**
     * String form of the account id, passed to every service call. It stays null when the
     * constructor finds no account, until setCurrentAccount is given a non-null account.
     */
    String mCurrentAccountId;

    MeatballzService meatballzService;
    private Gson gson;

    /**
     * Reads the current account straight away, so the id is ready before any fetch method is
     * called.
     */
    public MeatballzDAOImpl(EventBus bus, ContentResolver resolver, GlobalPreferences prefs, MeatballzService meatballzService, Gson gson) {
        this.resolver = resolver;
        this.meatballzService = meatballzService;
        this.mPrefs = prefs;
        this.bus = bus;
        this.gson = gson;
        this.mCurrentAccount = ProviderHelper.getCurrentAccount(resolver);

        // With no stored account, the constructor posts RefreshTokenFailedEvent and leaves
        // mCurrentAccountId null instead of throwing.
        if (mCurrentAccount == null) {
            bus.post(new RefreshTokenFailedEvent());
        } else {
            mCurrentAccountId = String.valueOf(mCurrentAccount.getAccountId());
        }
    }

    @Override
    public void setCurrentAccount(NRAccount account) {
        // A null account is ignored, so the previous account and its id stay in use.
        if (account != null) {
            mCurrentAccount = account;
            mCurrentAccountId = String.valueOf(account.getAccountId());
        }
    }

    /**
     * Only switches the account. Nothing is re-fetched here, so callers must call the fetch
     * methods again to get data for the new account.
     */
    @Override
    public void refreshDataWithNewAccount(final NRAccount currentAccount) {
        setCurrentAccount(currentAccount);
    }


    /**
     * userId selects whose favorites are fetched. startTime and endTime bound the violation search
     * that runs for each saved filter.
     */
    @Override
    public void getSavedFilters(final long userId, final long startTime, final long endTime) {

        Call<SavedFilterResponse> call = meatballzService.getsavedMeatBallzFilters
                (mCurrentAccountId, "userdata-service");

        call.enqueue(new Callback<SavedFilterResponse>() {
            @Override
            public void onResponse(Call<SavedFilterResponse> call, Response<SavedFilterResponse> response) {

                // A non-successful response posts no event at all, and a transport failure only
                // logs in onFailure.
                if (response.isSuccessful()) {
                    SavedFilterResponse savedFilterResponse = response.body();
                    if (savedFilterResponse != null && savedFilterResponse.getPayload() != null) {
                        ArrayList<SavedMeatballFilter> savedMeatballFilters = new ArrayList<SavedMeatballFilter>();
                        savedMeatballFilters.addAll(savedFilterResponse.getPayload());
                        Call<MeatballzFixtureResponse> callFavorites = meatballzService.getFavoritedSavedFilters(userId, "userdata-service");
                        // Stays null when the favorites call throws or returns no payload. Every
                        // filter is then marked as not a favorite.
                        HashMap<String, Boolean> favorites = null;

                        try {
                            Response<MeatballzFixtureResponse> favFilters = callFavorites.execute();
                            MeatballzFixtureResponse fixtureResponse = favFilters.body();
                            if (fixtureResponse != null && fixtureResponse.getPayload() != null) {
                                favorites = fixtureResponse.getPayload().getFavorites();
                            }
                            // A filter counts as a favorite when its name maps to a non-null
                            // value. For example, with favorites {"prod": true}, filters named
                            // "prod" and "dev" become true and false.
                            for (SavedMeatballFilter filter : savedMeatballFilters) {
                                filter.setFavorite(favorites != null && favorites.get(filter.getName()) != null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The first sticky post hands subscribers the bare, unsorted list before
                        // contexts and violations are loaded. The post at the end replaces it,
                        // because EventBus keeps only the latest sticky event per class.
                        bus.postSticky(new MeatballzFiltersRetrievedEvent(savedMeatballFilters, response));

                        // For each filter, the nested filter keys are rewritten first, then two
                        // blocking calls fill in its contexts and violations.
                        for (SavedMeatballFilter filter : savedMeatballFilters) {
                            MBFilter filters = filter.getData().getFilters();
                            // Prefix the nested filter keys with "metadata:"
                            if (filters != null && filters.getAnd() != null) {
                                for (Map<String, Map<String, String>> map : filters.getAnd()) {
                                    Set<String> outerKeys = map.keySet();
                                    // One finalMap is shared by all outer keys of this entry, so
                                    // each outer key ends up pointing at the same merged map. For
                                    // example, {"a":{"x":"1"},"b":{"y":"2"}} becomes a and b both
                                    // mapping to {"metadata:x":"1","metadata:y":"2"}.
                                    Map<String, String> finalMap = new HashMap<String, String>();
                                    for (String outerKey : outerKeys) {
                                        Map<String, String> nestedMap = map.get(outerKey);
                                        Set<String> nestedKeys = nestedMap.keySet();
                                        for (String nestedKey : nestedKeys) {
                                            // The value is kept and only the key changes. For
                                            // example, "hostname" → "1" becomes
                                            // "metadata:hostname" → "1".
                                            finalMap.put("metadata:" + nestedKey, nestedMap.get(nestedKey));
                                        }
                                        // This replaces the value of a key that already exists, so
                                        // the HashMap's key set does not change while it is being
                                        // iterated.
                                        map.put(outerKey, finalMap);
                                    }
                                }
                                savedFilterResponse.setPayload(savedMeatballFilters);

                            } else if (filters != null && filters.getOr() != null) {
                                // Same rewrite as the "and" branch, applied to the "or" list.
                                for (Map<String, Map<String, String>> map : filters.getOr()) {
                                    Set<String> outerKeys = map.keySet();
                                    Map<String, String> finalMap = new HashMap<String, String>();
                                    for (String outerKey : outerKeys) {
                                        Map<String, String> nestedMap = map.get(outerKey);
                                        Set<String> nestedKeys = nestedMap.keySet();
                                        for (String nestedKey : nestedKeys) {
                                            finalMap.put("metadata:" + nestedKey, nestedMap.get(nestedKey));
                                        }
                                        map.put(outerKey, finalMap);
                                    }
                                }
                                savedFilterResponse.setPayload(savedMeatballFilters);
                            }

                            // Sends the filters after the prefixing above, because the request
                            // reads them from the filter again. The two numeric arguments match
                            // those used by getAllHosts.
                            MBContextBody mbContextBody = new MBContextBody(filter.getData().getFilters(), 10000, 1800L);
                            // Violations are searched only inside the caller's startTime to
                            // endTime window.
                            MBSearchViolationBody searchViolationBody = new MBSearchViolationBody(filter.getData().getFilters(), startTime, endTime);
                            Call<MeatballzContextResponse> contextCall = meatballzService.getContext(mCurrentAccountId, mbContextBody, "context-api");
                            Call<MeatballzViolationResponse> violationsCall = meatballzService.getViolations(mCurrentAccountId, searchViolationBody, "alert-api");
                            // Both calls run one after the other inside the callback. A null body
                            // becomes an empty list, so the filter always receives a list.
                            try {
                                MeatballzContextResponse contextResponse = contextCall.execute().body();
                                filter.setContexts(contextResponse != null ? contextResponse.getPayload() : new ArrayList<>());
                                MeatballzViolationResponse violationResponse = violationsCall.execute().body();
                                filter.setViolations(violationResponse != null ? violationResponse.getPayload() : new ArrayList<>());
                                // Runs only after both the contexts and the violations have been
                                // set on the filter.
                                MeatballzUtils.setHealthCounts(filter);
                                // Reapplies the same favorite rule used after the favorites call.
                                filter.setFavorite(favorites != null && favorites.get(filter.getName()) != null);
                            } catch (Exception e) {
                                NRConfig.logMsg("Exception in get saved filters : " + Arrays.toString(e.getStackTrace()));
                            }
                        }
                        // Sorting happens only before the second post, so subscribers see the
                        // ordered list only once the filters have been enriched.
                        Collections.sort(savedMeatballFilters, new MBSavedFilterFavoriteComparator());
                        bus.postSticky(new MeatballzFiltersRetrievedEvent(savedMeatballFilters, response));

                    } else {
                        // A missing body or payload still posts an event, with a null list, so
                        // subscribers can tell that the request finished.
                        bus.postSticky(new MeatballzFiltersRetrievedEvent(null, response));
                    }
                }
            }


            // Posts nothing, unlike the other methods, so the failure is only visible in the log.
            @Override
            public void onFailure(Call<SavedFilterResponse> call, Throwable t) {
                NRConfig.logMsg(call.request().url() + " failed with : " + t.getMessage());
            }
        });
    }


    /**
     * Sends four independent keyset queries, one each for SystemSample, ProcessSample,
     * NetworkSample and StorageSample. Each result is posted sticky and tagged with its sample
     * name. Their arrival order is not fixed, so a subscriber that registers late sees only the
     * last one to arrive.
     */
    @Override
    public void getFilterKeys() {

        meatballzService.getFilterKeys(mCurrentAccountId, new MeatballzQuery("SELECT keyset() FROM SystemSample",
                "SystemSample"), "dirac_query_api").enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response)
            {
                // A non-successful response posts nothing. The body is cast without a check and
                // may be null.
                if (response.isSuccessful())
                {
                    bus.postSticky(new MeatballzKeysRetrievedEvent((MeatballzKeysResponse) response.body(), "SystemSample"));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t)
            {
                bus.post(new HttpFailedEvent(t));
            }
        });
        // Same pattern as above, for ProcessSample.
        meatballzService.getFilterKeys(mCurrentAccountId, new MeatballzQuery("SELECT keyset() FROM ProcessSample",
                "ProcessSample"), "dirac_query_api").enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response)
            {
                if (response.isSuccessful())
                {
                    bus.postSticky(new MeatballzKeysRetrievedEvent((MeatballzKeysResponse) response.body(), "ProcessSample"));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t)
            {
                bus.post(new HttpFailedEvent(t));
            }
        });
        // Same pattern, for NetworkSample.
        meatballzService.getFilterKeys(mCurrentAccountId, new MeatballzQuery("SELECT keyset() FROM NetworkSample",
                "NetworkSample"), "dirac_query_api").enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response)
            {
                if (response.isSuccessful())
                {
                    bus.postSticky(new MeatballzKeysRetrievedEvent((MeatballzKeysResponse) response.body(), "NetworkSample"));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t)
            {
                bus.post(new HttpFailedEvent(t));
            }
        });
        // Same pattern, for StorageSample.
        meatballzService.getFilterKeys(mCurrentAccountId, new MeatballzQuery("SELECT keyset() FROM StorageSample",
                "StorageSample"), "dirac_query_api").enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response)
            {
                if (response.isSuccessful())
                {
                    bus.postSticky(new MeatballzKeysRetrievedEvent((MeatballzKeysResponse) response.body(), "StorageSample"));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t)
            {
                bus.post(new HttpFailedEvent(t));
            }
        });
    }

    /**
     * Runs a caller-supplied query and posts the matching terms as a sticky FilteredMeatballzTerms
     * event.
     */
    @Override
    public void getFilterKeysWithQuery(MeatballzQuery query) {
        meatballzService.getFilterKeysWithQuery(mCurrentAccountId, query, "dirac_query_api").enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful())
                {
                    bus.postSticky(new FilteredMeatballzTerms((MeatballzFilteredKeysResponse) response.body()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                bus.post(new HttpFailedEvent(t));
            }
        });
    }

    /**
     * Passes the query back inside the event so a subscriber can tell which chart the data belongs
     * to. The event is sticky.
     */
    @Override
    public void getChartData(final MeatballzQuery data)
    {
        meatballzService.getDataForCharts(mCurrentAccountId, data, "dirac_query_api").enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful())
                {
                    bus.postSticky(new MeatballzChartDataRetrieved((MeatballzChartResponse) response.body(), data));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                bus.post(new HttpFailedEvent(t));
            }
        });
    }

    /**
     * Posts a plain, non-sticky event, so only subscribers already registered receive the events
     * list.
     */
    @Override
    public void getEvents(final MeatballzQuery data) {

        Call<MeatballzEventsListResponse> eventsListCall = meatballzService.getEvents(mCurrentAccountId, data, "dirac_query_api");
        eventsListCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    bus.post(new MeatballzEventsRetrievedEvent((MeatballzEventsListResponse) response.body()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                bus.post(new HttpFailedEvent(t));
            }
        });
    }

    /**
     * Fetches the total event count for the query through a separate endpoint and posts it as a
     * plain event.
     */
    @Override
    public void getEventCount(MeatballzQuery data) {

        Call<MeatballzEventsCountResponse> eventsCountCall = meatballzService.getEventsCount(mCurrentAccountId, data, "dirac_query_api");
        eventsCountCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    bus.post(new MeatballzEventsCountRetrievedEvent((MeatballzEventsCountResponse) response.body()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                bus.post(new HttpFailedEvent(t));
            }
        });
    }

    /**
     * Uses the same endpoint as getEvents but posts a different event type. This lets subscribers
     * tell the next page of a scroll apart from a fresh load.
     */
    @Override
    public void scrollEvents(MeatballzQuery data) {
        Call<MeatballzEventsListResponse> eventsListCall = meatballzService.getEvents(mCurrentAccountId, data, "dirac_query_api");
        eventsListCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    bus.post(new MeatballzScrolledEventsRetrievedEvent((MeatballzEventsListResponse) response.body()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                bus.post(new HttpFailedEvent(t));
            }
        });
    }

    /**
     * Posts a plain event, so the result is lost if nobody is registered when it arrives.
     */
    @Override
    public void getProcessIdsAndNames(final MeatballzQuery data) {

        meatballzService.getProcessIdsAndNames(mCurrentAccountId, data, "dirac_query_api").enqueue(new Callback<MeatballzProcessIdNameResponse>() {
            @Override
            public void onResponse(Call<MeatballzProcessIdNameResponse> call, Response<MeatballzProcessIdNameResponse> response) {
                if(response.isSuccessful()) {
                    bus.post(new MeatballzProcessIdsRetrievedEvent(response.body()));
                }
            }

            @Override
            public void onFailure(Call<MeatballzProcessIdNameResponse> call, Throwable t) {
                bus.post(new HttpFailedEvent(t));
            }
        });
    }

    /**
     * Posts the same event type as getChartData, carrying the query, but not sticky.
     */
    @Override
    public void getProcessCharts(final MeatballzQuery data) {

        meatballzService.getProcessCharts(mCurrentAccountId, data, "dirac_query_api").enqueue(new Callback<MeatballzChartResponse>() {
            @Override
            public void onResponse(Call<MeatballzChartResponse> call, Response<MeatballzChartResponse> response) {
                if(response.isSuccessful()) {
                    bus.post(new MeatballzChartDataRetrieved(response.body(), data));
                }
            }

            @Override
            public void onFailure(Call<MeatballzChartResponse> call, Throwable t) {
                bus.post(new HttpFailedEvent(t));
            }
        });
    }

    /**
     * Requests contexts with null filters and posts every returned host.
     */
    @Override
    public void getAllHosts() {
        MBContextBody mbContextBody = new MBContextBody(null, 10000, 1800L);
        meatballzService.getContext(mCurrentAccountId, mbContextBody, "context-api")
            .enqueue(new Callback<MeatballzContextResponse>() {
                @Override
                public void onResponse(Call<MeatballzContextResponse> call, Response<MeatballzContextResponse> response) {
                    // The only method that reports non-successful responses. NRUtils.getThrowable
                    // turns the response into the HttpFailedEvent payload, and a successful
                    // response with a null body takes this path too.
                    if (response.isSuccessful() && response.body() != null) {
                        bus.post(new MBHostsRetrievedEvent(response.body().getPayload()));
                    } else {
                        bus.post(new HttpFailedEvent(NRUtils.getThrowable(response)));
                    }
                }

                @Override
                public void onFailure(Call<MeatballzContextResponse> call, Throwable t) {
                    bus.post(new HttpFailedEvent(t));
                }
            });
    }

    /**
     * Reuses the process id endpoint with the caller's query. The result is told apart from
     * process ids only by the sticky MeatballzNetworkIdsRetrievedEvent type.
     */
    @Override
    public void getNetworkIdsAndNames(MeatballzQuery data) {
        meatballzService.getProcessIdsAndNames(mCurrentAccountId, data, "dirac_query_api").enqueue(new Callback<MeatballzProcessIdNameResponse>() {
            @Override
            public void onResponse(Call<MeatballzProcessIdNameResponse> call, Response<MeatballzProcessIdNameResponse> response) {
                if(response.isSuccessful()) {
                    bus.postSticky(new MeatballzNetworkIdsRetrievedEvent(response.body()));
                }
            }

            @Override
            public void onFailure(Call<MeatballzProcessIdNameResponse> call, Throwable t) {
                bus.post(new HttpFailedEvent(t));
            }
        });
    }

    /**
     * Same endpoint again, posted as a sticky MeatballzStorageIdsRetrievedEvent.
     */
    @Override
    public void getStorageIdsAndNames(MeatballzQuery data) {
        meatballzService.getProcessIdsAndNames(mCurrentAccountId, data, "dirac_query_api").enqueue(new Callback<MeatballzProcessIdNameResponse>() {
            @Override
            public void onResponse(Call<MeatballzProcessIdNameResponse> call, Response<MeatballzProcessIdNameResponse> response) {
                if(response.isSuccessful()) {
                    bus.postSticky(new MeatballzStorageIdsRetrievedEvent(response.body()));
                }
            }

            @Override
            public void onFailure(Call<MeatballzProcessIdNameResponse> call, Throwable t) {
                bus.post(new HttpFailedEvent(t));
            }
        });
    }
}
