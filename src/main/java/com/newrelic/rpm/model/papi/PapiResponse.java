/*
 * Holds one decoded API response with several optional entity lists. getItems picks the first
 * non-null list and copies it into a list of CoreListItem, so callers can show any of these entity
 * kinds the same way.
 */
package com.newrelic.rpm.model.papi;

import com.newrelic.rpm.model.core.PluginModel;
import com.newrelic.rpm.model.interfaces.CoreListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PapiResponse {
    List<PapiApplication> applications;
    List<PapiServer> servers;
    List<PluginModel> plugins;
    List<PapiTransaction> key_transactions;
    List<PapiBrowser> browser_applications;
    List<PapiComponent> components;
    HashMap<String, String> links;

    public List<PapiTransaction> getKey_transactions() {
        return key_transactions;
    }

    public void setKey_transactions(List<PapiTransaction> key_transactions) {
        this.key_transactions = key_transactions;
    }

    public List<PapiApplication> getApplications() {
        return applications;
    }

    public void setApplications(List<PapiApplication> applications) {
        this.applications = applications;
    }

    public List<PapiServer> getServers() {
        return servers;
    }

    public void setServers(List<PapiServer> servers) {
        this.servers = servers;
    }

    public List<PluginModel> getPlugins() {
        return plugins;
    }

    public void setPlugins(List<PluginModel> plugins) {
        this.plugins = plugins;
    }

    /**
     * Checks servers, applications, plugins, key_transactions, browser_applications and components
     * in that order, and the first non-null list wins even if it is empty. With servers empty and
     * applications holding two items, the result is empty. Each branch copies into a new
     * ArrayList, and when every list is null an empty one is returned, so the result is never
     * null.
     */
    public List<CoreListItem> getItems() {
        return servers != null ? new ArrayList<CoreListItem>(servers)
                : applications != null ? new ArrayList<CoreListItem>(applications)
                : plugins != null ? new ArrayList<CoreListItem>(plugins)
                : key_transactions != null ? new ArrayList<CoreListItem>(key_transactions)
                : browser_applications != null ? new ArrayList<CoreListItem>(browser_applications)
                : components != null ? new ArrayList<CoreListItem>(components)
                : new ArrayList<CoreListItem>();
    }
}
