/*
 * Wraps HawthornService for alert incidents, violations, events and health status. It fills in the
 * current account id and a fixed page size of twenty wherever the caller gives none. The current
 * account comes from the ContentProvider at construction and can be replaced through
 * setCurrentAccount. accId and currentUserId fall back to 0 when no account or user is found. Most
 * methods enqueue an asynchronous call and hand the response to a numbered callback object.
 * getHawthornStatuses, isEmptyHawthornList and acknowledgeIncidentSynchronous instead run their
 * request on the calling thread and block until it answers.
 */
package com.newrelic.rpm.dao;

import android.content.ContentResolver;

import com.newrelic.agent.android.instrumentation.MetricCategory;
import com.newrelic.agent.android.instrumentation.Trace;
import com.newrelic.rpm.model.hawthorn.HawthornHealthStatusResponse;
import com.newrelic.rpm.model.hawthorn.HawthornIndexResponse;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.login.NRUser;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.HawthornService;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Written from its callers in the older activities: DAOModule builds it, NRMainActivity and the
 * Hawthorn fragments call it, and its callbacks HawthornDAOImpl$1 to $10 post the answers on the
 * bus and read the fields below. The interface's parameter names are the decompiler's; the
 * callers pass (page, size, target type, target id, group id), which is how they are read here.
 */
public class HawthornDAOImpl implements HawthornDAO {

    /**
     * The page size for the paged incident, event-log and violation requests.
     * getOpenIncidentsCount and isEmptyHawthornList ask for pages of one instead.
     */
    private static final int PAGE_SIZE = 20;

    final ContentResolver resolver;
    final HawthornService service;
    final EventBus bus;
    /**
     * Null until an account is found in the constructor or set later. accId and currentUserId both
     * read it.
     */
    NRAccount mCurrentAccount;

    public HawthornDAOImpl(ContentResolver resolver, HawthornService hawthornService, EventBus bus) {
        this.resolver = resolver;
        this.service = hawthornService;
        this.bus = bus;
        NRAccount account = ProviderHelper.getCurrentAccount(resolver);
        if (account != null) {
            setCurrentAccount(account);
        }
    }

    private long accId() {
        // Falls back to account 0 when no account is set, so requests are still sent with that id.
        return mCurrentAccount != null ? mCurrentAccount.getAccountId() : 0;
    }

    @Override
    public void setCurrentAccount(NRAccount nrAccount) {
        mCurrentAccount = nrAccount;
    }

    @Override
    public void getIncidentList(String accountId, String state, int page) {
        // Uses the account id the caller passes, not the stored account. The callback is given the
        // state string.
        service.getHawthornIncidents(accountId, state, null, page, PAGE_SIZE).enqueue(new HawthornDAOImpl$1(this, state));
    }

    @Override
    public void getIncidentEventLog(String incidentId, int page) {
        service.getIncidentEventLogs(accId(), incidentId, page, PAGE_SIZE).enqueue(new HawthornDAOImpl$4(this));
    }

    @Override
    public void getIncidentDetail(String incidentId) {
        service.getIncidentDetail(accId(), incidentId).enqueue(new HawthornDAOImpl$3(this, incidentId));
    }

    @Override
    @Trace(category = MetricCategory.NETWORK)
    public Response<ResponseBody> acknowledgeIncidentSynchronous(String incidentId) throws IOException {
        // Blocks until the server answers and returns the raw response, so status checks are left
        // to the caller. A network failure propagates as IOException.
        return service.acknowledgeIncident("", accId(), incidentId, currentUserId()).execute();
    }

    @Override
    public void acknowledgeIncident(String incidentId) {
        service.acknowledgeIncident("", accId(), incidentId, currentUserId()).enqueue(new HawthornDAOImpl$6(this));
    }

    private long currentUserId() {
        // Looks up the user for the stored account. With no match, the user id sent is 0.
        NRUser user = ProviderHelper.getCurrentUser(resolver, mCurrentAccount);
        return user != null ? user.getId() : 0;
    }

    @Override
    public void refreshIncidentList(String accountId, String state) {
        // Always fetches page 0, and hands the answer to a different callback than the one
        // getIncidentList and searchIncidentList use.
        service.getHawthornIncidents(accountId, state, null, 0, PAGE_SIZE).enqueue(new HawthornDAOImpl$2(this, state));
    }

    @Override
    public void searchIncidentList(String accountId, String state, String query, int page) {
        // Shares getIncidentList's callback and state argument, so search results arrive the same
        // way as an ordinary page for that state.
        service.searchHawthornIncidents(accountId, query, state, null, page, PAGE_SIZE).enqueue(new HawthornDAOImpl$1(this, state));
    }

    @Override
    public HawthornHealthStatusResponse getHawthornStatuses(String targetType, int page, int size, String targetId, String groupId) throws IOException {
        // Runs on the calling thread and returns the response body as is. A non-success answer
        // therefore yields null rather than an exception.
        return service.getHawthornHealthStatus(accId(), page, size, groupId, targetType, true).execute().body();
    }

    @Override
    public void getHawthornViolationsForTarget(int page, int size, String targetType, String targetId, String groupId, String truncatedUtc, String sortDirection) {
        service.getHawthornViolationsForTarget(accId(), page, size, targetId, targetType, true, true).enqueue(new HawthornDAOImpl$5(this));
    }

    @Override
    public void getHawthornEventsForTarget(int page, int size, String targetType, String targetId, String groupId) {
        service.getHawthornEventsForTarget(accId(), page, size, groupId, targetType).enqueue(new HawthornDAOImpl$9(this));
    }

    @Override
    public void getViolationsList(String incidentId, String violationId, String searchTerm, String sortBy, int page) {
        service.getViolationsForIncidentId(accId(), incidentId, sortBy, page, PAGE_SIZE, searchTerm, violationId, true, true).enqueue(new HawthornDAOImpl$10(this));
    }

    @Override
    public void getViolationsChart(String truncatedUtc) {
        // truncatedUtc must hold a whole number. Any other text, such as "abc", throws
        // NumberFormatException before a request is made.
        service.getViolationsChart(accId(), Long.parseLong(truncatedUtc), null).enqueue(new HawthornDAOImpl$7(this));
    }

    @Override
    public void getOpenIncidentsCount() {
        // Asks for the first page of open incidents with room for a single one. The answer still
        // carries its pagination data alongside that one item.
        service.getHawthornIncidents(String.valueOf(accId()), "open", null, 0, 1).enqueue(new HawthornDAOImpl$8(this));
    }

    @Override
    public boolean isEmptyHawthornList(String accountId) {
        try {
            // Reads one incident of any state on the calling thread. The pagination's result size
            // tells whether the account has any incidents at all.
            HawthornIndexResponse body = service.getHawthornIncidents(accountId, "all", null, 0, 1).execute().body();
            // A null body, as on a non-success response, also counts as empty.
            return body == null || body.getSearch().getPagination().getResultSize() == 0;
        } catch (IOException e) {
            // A network failure is reported as an empty list instead of being thrown.
            return true;
        }
    }
}
