// Stand-in for com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation (the agent SDK): plain OkHttp calls.
package com.newrelic.agent.android.instrumentation.okhttp3;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain OkHttp objects; the agent's version wraps them to record traffic.
 */
public final class OkHttp3Instrumentation {
    private OkHttp3Instrumentation() {}

    public static Request build(Request.Builder builder) { return builder.build(); }

    public static Response.Builder newBuilder(Response.Builder builder) { return builder; }

    public static Call newCall(OkHttpClient client, Request request) { return client.newCall(request); }
}
