/*
 * Pairs a numeric server id with its ServerModel summary. The id defaults to 0 and the summary to
 * null until they are set.
 */
package com.newrelic.rpm.model.graphing;

import com.newrelic.rpm.model.core.ServerModel;

/**
 * ServerSummary
 *
 */
public class ServerSummary {

    private long server_id;
    private ServerModel summary;

    public long getServer_id() {
        return server_id;
    }

    public void setServer_id(long server_id) {
        this.server_id = server_id;
    }

    public ServerModel getSummary() {
        return summary;
    }

    public void setSummary(ServerModel summary) {
        this.summary = summary;
    }
}
