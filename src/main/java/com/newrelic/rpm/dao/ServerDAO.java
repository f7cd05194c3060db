/*
 * Declares the server detail operations, each keyed by a server id, with time ranges passed as
 * start and end strings. All methods return void, so results reach callers some other way than the
 * return value.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.model.login.NRAccount;

public interface ServerDAO {
    /**
     * Interface constants are implicitly public static final, so this full interface name is
     * shared by all implementers.
     */
    String TAG = ServerDAO.class.getName();

    void setCurrentAccount(NRAccount currentAccount);
    void getServerForCurrentAccount(long serverId);
    void getServerForId(long serverId);
    void getServerSummary(long serverId, String start, String end);
    void getServerCpu(long serverId, String start, String end);
    void getServerFullestDisk(long serverId, String start, String end);
    void getServerDiskUtilization(long serverId, String start, String end);
    void getServerNetworkIO(long serverId, String start, String end);
    void getEventsForServerId(long serverId, String duration, String start, String end);
    void getServerPhysicalMemory(long serverId, String start, String end);
}
