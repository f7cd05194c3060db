/*
 * Declares asynchronous data operations for Meatballz queries, account switching, and host,
 * network, storage and process listings. Every method returns void, so callers get no results from
 * these calls directly.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.meatballz.MeatballzQuery;

public interface MeatballzDAO {
    String TAG = MeatballzDAO.class.getName();

    void getEvents(MeatballzQuery query);

    void scrollEvents(MeatballzQuery query);

    void getFilterKeys();

    void getFilterKeysWithQuery(MeatballzQuery query);

    void getEventCount(MeatballzQuery query);

    void getProcessCharts(MeatballzQuery query);

    /**
     * Saved filters are looked up by account, application and host ids together.
     */
    void getSavedFilters(long accountId, long applicationId, long hostId);

    void setCurrentAccount(NRAccount account);

    void refreshDataWithNewAccount(NRAccount account);

    void getAllHosts();

    void getChartData(final MeatballzQuery meatballzQuery);

    void getNetworkIdsAndNames(MeatballzQuery query);

    void getStorageIdsAndNames(MeatballzQuery query);

    void getProcessIdsAndNames(MeatballzQuery query);

}
