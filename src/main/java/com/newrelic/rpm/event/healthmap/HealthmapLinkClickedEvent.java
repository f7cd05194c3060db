package com.newrelic.rpm.event.healthmap;

import java.util.Map;

/**
 * Relays a clicked healthmap link
 *  together with its key
 */
public class HealthmapLinkClickedEvent {

    /**
     * A map of the links
     * keyed by the app id or host id
     */
    private Map<String, String> links;

    /**
     * app id or host id
     */
    private String key;

    /**
     * host filter name
     */
    private String hostFilter;

    /**
     * application id
     */
    private String appId;

    /**
     * application title
     */
    private String appTitle;

    public String getKey(){
        return key;
    }

    /**
     * The two-argument form leaves hostFilter, appId and appTitle null, so readers of those
     * getters must handle null.
     */
    public HealthmapLinkClickedEvent(Map<String, String> links, String key) {
        this.links = links;
        this.key = key;
    }

    public HealthmapLinkClickedEvent(Map<String, String> links, String key, String hostFilter, String appId, String appTitle) {
        this.links = links;
        this.key = key;
        this.hostFilter = hostFilter;
        this.appId = appId;
        this.appTitle = appTitle;
    }

    /**
     * Returns the map given to the constructor, which stored it without copying.
     */
    public Map<String, String> getLinks() {
        return links;
    }

    public String getHostFilter() {
        return hostFilter;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppTitle() {
        return appTitle;
    }
}
