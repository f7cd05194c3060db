/*
 * Declares the incident, violation and health-status requests. Most methods return void.
 * acknowledgeIncidentSynchronous returns the raw Response and getHawthornStatuses returns the
 * parsed statuses, and both declare IOException. isEmptyHawthornList returns a boolean for an
 * account.
 */
package com.newrelic.rpm.dao;

import com.newrelic.agent.android.instrumentation.MetricCategory;
import com.newrelic.agent.android.instrumentation.Trace;
import com.newrelic.rpm.model.hawthorn.HawthornHealthStatusResponse;
import com.newrelic.rpm.model.login.NRAccount;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface HawthornDAO {
    void setCurrentAccount(NRAccount nrAccount);

    /**
     * Paged methods take an int page. refreshIncidentList takes none.
     */
    void getIncidentList(String accountId, String state, int page);

    void getIncidentEventLog(String incidentId, int page);

    void getIncidentDetail(String incidentId);

    @Trace(category = MetricCategory.NETWORK)
    Response<ResponseBody> acknowledgeIncidentSynchronous(String incidentId) throws IOException;

    void acknowledgeIncident(String incidentId);

    void refreshIncidentList(String accountId, String state);

    void searchIncidentList(String accountId, String state, String query, int page);

    /**
     * Filtering arrives as prebuilt query strings rather than typed filters, so callers must
     * assemble orEqualsQuery and healthGroupIdQuery themselves.
     */
    HawthornHealthStatusResponse getHawthornStatuses(String accountId, int page, int size, String orEqualsQuery, String healthGroupIdQuery) throws IOException;

    /**
     * Here page and size come before accountId, the reverse of getHawthornStatuses. The call also
     * adds a truncated UTC time and a sort direction.
     */
    void getHawthornViolationsForTarget(int page, int size, String accountId, String orEqualsQuery, String healthGroupIdQuery, String truncatedUtc, String sortDirection);

    void getHawthornEventsForTarget(int page, int size, String accountId, String orEqualsQuery, String healthGroupIdQuery);

    void getViolationsList(String accountId, String truncatedUtc, String combined, String severityQuery, int page);

    void getViolationsChart(String truncatedUtc);

    void getOpenIncidentsCount();

    boolean isEmptyHawthornList(String accountId);
}
