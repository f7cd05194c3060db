/*
 * OkHttp interceptor that lets GET requests take cached responses up to 60 seconds old and
 * rewrites every response's headers so the response may be cached for 60 seconds.
 */
package com.newrelic.rpm.util.network;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OneMinCacheInterceptor implements Interceptor {

    Context context;

    public OneMinCacheInterceptor(Context context) {
        this.context= context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Only GET requests are changed; other methods go out as they are, though their responses
        // still get the cache headers.
        if (request.method().equals("GET")) {
            // header("Cache-Control") replaces the value cacheControl() set, so the header
            // actually sent is "public, max-stale=60".
            final Request.Builder requestBuilder = request.newBuilder()
                    .cacheControl(new CacheControl.Builder().maxAge(60, TimeUnit.SECONDS).maxStale(60, TimeUnit.SECONDS).build())
                    .header("Cache-Control", "public, max-stale=" + 60)
                    .header("Pragma", "public, max-stale=" + 60);

            if (!(requestBuilder instanceof Request.Builder)) {
                request = requestBuilder.build();
            } else {
                request = OkHttp3Instrumentation.build(requestBuilder);
            }

        }

        Response originalResponse = chain.proceed(request);

        // originalResponse is never a Response.Builder, so the plain newBuilder() path is taken.
        final Response.Builder responseBuilder = !((Object) originalResponse instanceof Response.Builder) ? originalResponse.newBuilder() :
                OkHttp3Instrumentation.newBuilder((Response.Builder) (Object) originalResponse);

        final Response response = responseBuilder
                .header("Cache-Control", "public, max-age=" + 60)
                .header("Pragma", "public, max-age=" + 60)
                .build();

        return response;
    }

}
