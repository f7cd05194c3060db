// Stand-in for com.newrelic.agent.android.api.common.TransactionData (the agent SDK): one HTTP transaction as the agent keeps it.
package com.newrelic.agent.android.api.common;

/**
 * Keeps only URL, method, status and time; the agent's also keeps byte counts.
 */
public class TransactionData {
    private final String url;
    private final String httpMethod;
    private final int statusCode;
    private final long timestamp;

    public TransactionData(String url, String httpMethod, int statusCode, long timestamp) {
        this.url = url;
        this.httpMethod = httpMethod;
        this.statusCode = statusCode;
        this.timestamp = timestamp;
    }

    public String getUrl() { return url; }
    public String getHttpMethod() { return httpMethod; }
    public int getStatusCode() { return statusCode; }
    public long getTimestamp() { return timestamp; }
}
