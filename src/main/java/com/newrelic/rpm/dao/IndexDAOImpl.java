/*
 * Starts the requests that fill list screens for the current account. These cover incidents
 * through the core and Hawthorn services, and items of each core type through the public API,
 * Synthetics and core services. They also cover plugin components and rollup summaries. An integer
 * type code chooses the service call and its callback, and a code that matches no case starts
 * nothing. The account and its id string are set from the ContentProvider at construction and
 * replaced by setCurrentAccount or refreshDataWithNewAccount. refreshDataWithNewAccount also drops
 * the cached monitors and rollups. Every request is asynchronous except getHawthornHealth, which
 * blocks the calling thread.
 */
package com.newrelic.rpm.dao;

import android.content.ContentResolver;

import com.newrelic.rpm.model.hawthorn.HawthornHealthStatusResponse;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.rollup.RollupModel;
import com.newrelic.rpm.model.synthetics.SyntheticsMonitor;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.CoreService;
import com.newrelic.rpm.rest.HawthornService;
import com.newrelic.rpm.rest.PapiService;
import com.newrelic.rpm.rest.SyntheticsService;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRDateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Written from its callers in the older activities: DAOModule builds it, the list fragments call
 * IndexDAO, and its callbacks IndexDAOImpl$1 to $17 post the answers on the bus and read the
 * fields below.
 */
public class IndexDAOImpl implements IndexDAO {

    final ContentResolver resolver;
    final GlobalPreferences pref;
    final PapiService papiService;
    final HawthornService mHawthornService;
    final SyntheticsService mSyntheticsService;
    final CoreService coreService;

    NRAccount mCurrentAccount;
    /**
     * The text form of mCurrentAccount's id, kept in step with it by setCurrentAccount. Every
     * request in this class except getHawthornHealth sends this string.
     */
    String mCurrentAccountId;

    /**
     * Cached results that refreshDataWithNewAccount sets back to null when the account changes.
     */
    List<SyntheticsMonitor> monitors;
    RollupModel mAppRollups;
    RollupModel mServerRollups;
    RollupModel mSyntheticsRollups;

    public IndexDAOImpl(ContentResolver resolver, GlobalPreferences pref, PapiService service, HawthornService hService,
                        SyntheticsService sService, CoreService coreService) {
        this.resolver = resolver;
        this.pref = pref;
        this.papiService = service;
        this.mHawthornService = hService;
        this.mSyntheticsService = sService;
        this.coreService = coreService;
        NRAccount account = ProviderHelper.getCurrentAccount(resolver);
        if (account != null) {
            setCurrentAccount(account);
        }
    }

    @Override
    public void getIncidentsList(String type) {
        coreService.getIncidentsForAccountId(mCurrentAccountId, true, type).enqueue(new IndexDAOImpl$3(this));
    }

    @Override
    public void searchIncidentList(String type, String query, String order, int page) {
        // The page size is fixed at 20 here. The type serves both as the search state and as the
        // callback's argument.
        mHawthornService.searchHawthornIncidents(mCurrentAccountId, query, type, order, page, 20).enqueue(new IndexDAOImpl$5(this, type));
    }

    @Override
    public void getIncidentList(String type, String order, int page) {
        // Same page size and callback pairing as searchIncidentList, but without a query.
        mHawthornService.getHawthornIncidents(mCurrentAccountId, type, order, page, 20).enqueue(new IndexDAOImpl$4(this, type));
    }

    @Override
    public void getPluginComponents(Map<String, String> params) {
        // The plugin id is sent as a query value and also passed to the callback, together with
        // the plugin guid from the same map. A missing key yields null for either one.
        String pId = params.get("query_plugin_id");
        coreService.getPluginsForAccountId(mCurrentAccountId, pId, true).enqueue(new IndexDAOImpl$2(this, pId, params.get("query_plugin_guid")));
    }

    @Override
    public RollupModel getRollupsForType(int type) {
        // Starts a refresh and returns the cached rollup at once, before that refresh can answer.
        // The first call, or one made right after an account change, therefore returns null.
        // Unknown codes start nothing and return null.
        switch (type) {
            case 1003:
                coreService.getApplicationRollupsForAccId(mCurrentAccountId, NRDateUtils.getCurrentTimeAsEndTime()).enqueue(new IndexDAOImpl$12(this));
                return mAppRollups;
            case 1009:
                coreService.getServerRollupsForAccId(mCurrentAccountId, NRDateUtils.getCurrentTimeAsEndTime()).enqueue(new IndexDAOImpl$13(this));
                return mServerRollups;
            case 1006:
                mSyntheticsService.getSyntheticsLabels(mCurrentAccountId).enqueue(new IndexDAOImpl$14(this));
                return mSyntheticsRollups;
            default:
                return null;
        }
    }

    @Override
    public void getFilteredCoreItemsForLabelsAndRollups(int type, Map<String, String> filters) {
        // Codes other than the three handled here start no request. In the 1006 case all monitors
        // are fetched, and the filters go to the callback instead of to the service.
        switch (type) {
            case 1003:
                papiService.getApplicationsFromPublicAPI(mCurrentAccountId, filters).enqueue(new IndexDAOImpl$15(this));
                break;
            case 1009:
                papiService.getServersFromPublicAPI(mCurrentAccountId, filters).enqueue(new IndexDAOImpl$16(this));
                break;
            case 1006:
                mSyntheticsService.getSyntheticsMonitors(mCurrentAccountId).enqueue(new IndexDAOImpl$17(this, filters));
                break;
        }
    }

    @Override
    public void getItemsFromPublicAPI(int type) {
        // Delegates with a new, empty query map.
        getItemsFromPublicAPIWithQuery(type, new HashMap<String, String>());
    }

    @Override
    public void getItemsFromPublicAPIWithQuery(int type, Map<String, String> query) {
        // A null query is replaced by an empty map, so each service call below receives a non-null
        // map.
        if (query == null) {
            query = new HashMap<>();
        }
        switch (type) {
            case 1003:
                papiService.getApplicationsFromPublicAPI(mCurrentAccountId, query).enqueue(new IndexDAOImpl$6(this));
                break;
            case 1009:
                papiService.getServersFromPublicAPI(mCurrentAccountId, query).enqueue(new IndexDAOImpl$7(this));
                break;
            case 1004:
                papiService.getTransactionFromPublicAPI(mCurrentAccountId, query).enqueue(new IndexDAOImpl$8(this));
                break;
            case 1007:
                // The 1007 and 1005 cases send no query at all.
                papiService.getMobileFromPublicAPI(mCurrentAccountId).enqueue(new IndexDAOImpl$9(this));
                break;
            case 1005:
                coreService.getBrowsersByAccountId(mCurrentAccountId).enqueue(new IndexDAOImpl$10(this));
                break;
            case 1006:
                mSyntheticsService.getSyntheticsMonitors(mCurrentAccountId).enqueue(new IndexDAOImpl$11(this));
                break;
            case 10010:
                // Expects the query map to carry the plugin id and guid keys read by
                // getPluginComponents. Called through getItemsFromPublicAPI, both values are null.
                getPluginComponents(query);
                break;
        }
    }

    @Override
    public void getNextPageItemsFromPublicAPI(int type, String nextPage) {
        // nextPage is passed to the service unchanged as the next-page URL. The type goes only to
        // the callback.
        papiService.getNextPageWithUrl(mCurrentAccountId, nextPage).enqueue(new IndexDAOImpl$1(this, type));
    }

    @Override
    public void refreshDataWithNewAccount(NRAccount account) {
        // The account is switched first, and then the old account's cached data is dropped.
        // getRollupsForType returns null until a fresh result is stored.
        setCurrentAccount(account);
        monitors = null;
        mAppRollups = null;
        mServerRollups = null;
        mSyntheticsRollups = null;
    }

    @Override
    public void setCurrentAccount(NRAccount account) {
        mCurrentAccount = account;
        // account must not be null, since a null here throws on getAccountId.
        mCurrentAccountId = String.valueOf(account.getAccountId());
    }

    /**
     * The Hawthorn health of every target of the given type (Application, Server,
     * BrowserApplication), read on the calling thread; null when the request fails.
     */
    HawthornHealthStatusResponse getHawthornHealth(String targetType) {
        try {
            // Asks for up to 1000 targets in a single page with no group filter. On any exception,
            // including a null mCurrentAccount, the error is logged and null is returned.
            return mHawthornService.getHawthornHealthStatus(mCurrentAccount.getAccountId(), 0, 1000, null, targetType, false).execute().body();
        } catch (Exception e) {
            NRConfig.logExceptionWithCollector(e);
            return null;
        }
    }
}
