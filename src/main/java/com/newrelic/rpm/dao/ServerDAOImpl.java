/*
 * Sends asynchronous requests to ServerDetailService for one server: the server model, its
 * summary, its CPU, fullest disk, disk utilization, network and memory charts, and its events. The
 * account id is taken once, when the object is built, if an account exists then, and is replaced
 * only through setCurrentAccount; until then it stays null and is sent as null. Each method turns
 * the server id into a string and enqueues the call with its own callback, and the chart callbacks
 * are also given the id and the time pair. Only the events request raises a flag.
 */
package com.newrelic.rpm.dao;

import android.content.ContentResolver;

import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.ServerDetailService;

/**
 * Written from its callers in the older activities: DAOModule builds it and its callbacks
 * (ServerModelCallback, ServerModelCallback2, ServerSummaryCallback, ServerEventsCallback and the
 * Server*Callback metric charts) post each answer on the bus. The start and end of each call are
 * the duration and end time of ServerDetailService.
 */
public class ServerDAOImpl implements ServerDAO {

    private final ContentResolver resolver;
    private final ServerDetailService service;
    /**
     * Cached here, unlike MobileDAOImpl and TransactionDAOImpl, which look the account up per
     * request. A change of account reaches this DAO only through setCurrentAccount.
     */
    private String mAccountId;
    boolean isRetrievingEvents;

    public ServerDAOImpl(ContentResolver resolver, ServerDetailService service) {
        this.resolver = resolver;
        this.service = service;
        // If no account exists yet, mAccountId stays null and setCurrentAccount is not called.
        NRAccount account = ProviderHelper.getCurrentAccount(resolver);
        if (account != null) {
            setCurrentAccount(account);
        }
    }

    @Override
    public void setCurrentAccount(NRAccount currentAccount) {
        // Calling this with a null account throws NullPointerException. The constructor checks for
        // null first, and any other caller has to do the same.
        mAccountId = String.valueOf(currentAccount.getAccountId());
    }

    @Override
    public void getServerForCurrentAccount(long serverId) {
        // Uses the same endpoint as getServerForId below; the two differ only in the callback
        // class that receives the answer.
        service.getServerIdForAccountId(mAccountId, String.valueOf(serverId)).enqueue(new ServerModelCallback(this));
    }

    @Override
    public void getServerForId(long serverId) {
        service.getServerIdForAccountId(mAccountId, String.valueOf(serverId)).enqueue(new ServerModelCallback2(this));
    }

    @Override
    public void getServerSummary(long serverId, String start, String end) {
        service.getSummaryForServerIdWithDuration(mAccountId, String.valueOf(serverId), start, end).enqueue(new ServerSummaryCallback(this));
    }

    @Override
    public void getServerCpu(long serverId, String start, String end) {
        // Each metric chart callback gets the server id, start and end along with this DAO.
        service.getCpuForServerIdWithDuration(mAccountId, String.valueOf(serverId), start, end).enqueue(new ServerCpuCallback(this, serverId, start, end));
    }

    @Override
    public void getServerFullestDisk(long serverId, String start, String end) {
        service.getFullestDiskForServerIdWithDuration(mAccountId, String.valueOf(serverId), start, end).enqueue(new ServerFullestDiskCallback(this, serverId, start, end));
    }

    @Override
    public void getServerDiskUtilization(long serverId, String start, String end) {
        service.getDiskUtilizationForServerIdWithDuration(mAccountId, String.valueOf(serverId), start, end).enqueue(new ServerDiskIoCallback(this, serverId, start, end));
    }

    @Override
    public void getServerNetworkIO(long serverId, String start, String end) {
        service.getNetworkIOForServerIdWithDuration(mAccountId, String.valueOf(serverId), start, end).enqueue(new ServerNetworkIoCallback(this, serverId, start, end));
    }

    /**
     * The second argument is the name the events are shown under (ServerEventsCallback's label).
     */
    @Override
    public void getEventsForServerId(long serverId, String duration, String start, String end) {
        // Raised before the call and never lowered in this class.
        isRetrievingEvents = true;
        // Only start and end are sent to the service; the duration argument goes only to the
        // callback.
        service.getEventsForServerIdWithDuration(mAccountId, String.valueOf(serverId), start, end).enqueue(new ServerEventsCallback(this, duration));
    }

    @Override
    public void getServerPhysicalMemory(long serverId, String start, String end) {
        service.getPhysicalMemoryForServerIdWithDuration(mAccountId, String.valueOf(serverId), start, end).enqueue(new ServerMemoryCallback(this, serverId, start, end));
    }
}
