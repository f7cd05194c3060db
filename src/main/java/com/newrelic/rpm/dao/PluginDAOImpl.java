package com.newrelic.rpm.dao;

import android.content.ContentResolver;

import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.PluginDetailService;

/**
 * Written from its callers in the older activities: DAOModule builds it, and its callbacks
 * PluginDAOImpl$1 to $3 post the component summary, its metric and its events on the bus. The
 * interface's parameter names are the decompiler's; the paths need the plugin id and the component
 * id, which are the two ids each method is given.
 */
public class PluginDAOImpl implements PluginDAO {

    private final ContentResolver resolver;
    private final PluginDetailService service;
    private String mAccountId;
    boolean isRetrievingEvents;

    public PluginDAOImpl(ContentResolver resolver, PluginDetailService service) {
        this.resolver = resolver;
        this.service = service;
        NRAccount account = ProviderHelper.getCurrentAccount(resolver);
        if (account != null) {
            setCurrentAccount(account);
        }
    }

    @Override
    public void getPluginModelWithSummary(int pluginId, int componentId, String duration, String endTime) {
        service.getPluginSummaryForCompId(mAccountId, String.valueOf(pluginId), String.valueOf(componentId), duration, endTime).enqueue(new PluginDAOImpl$1(this));
    }

    @Override
    public void setCurrentAccount(NRAccount account) {
        mAccountId = String.valueOf(account.getAccountId());
    }

    @Override
    public void getPluginForMetricId(int pluginId, int componentId, int metricSummaryId, String duration, String endTime) {
        service.getPluginMetricsForSummaryMetricId(mAccountId, String.valueOf(pluginId), String.valueOf(componentId), String.valueOf(metricSummaryId), duration, endTime).enqueue(new PluginDAOImpl$2(this, metricSummaryId));
    }

    @Override
    public void getEventForPluginId(String pluginName, int pluginId, int componentId, String duration, String endTime) {
        isRetrievingEvents = true;
        service.getEventsForPluginId(mAccountId, String.valueOf(pluginId), String.valueOf(componentId), duration, endTime).enqueue(new PluginDAOImpl$3(this, pluginName));
    }
}
