/*
 * Declares plugin lookups keyed by accountId and pluginId with a duration and endTime window.
 * Every method returns void, so none hands back data directly.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.model.login.NRAccount;

public interface PluginDAO {
    void getPluginModelWithSummary(int accountId, int pluginId, String duration, String endTime);

    void setCurrentAccount(NRAccount account);

    void getPluginForMetricId(int accountId, int pluginId, int metricSummaryId, String duration, String endTime);

    void getEventForPluginId(String pluginName, int accountId, int pluginId, String duration, String endTime);
}
