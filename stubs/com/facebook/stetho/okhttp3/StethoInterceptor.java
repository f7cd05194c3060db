// Stand-in for com.facebook.stetho.okhttp3.StethoInterceptor: an OkHttp network interceptor that would
// report traffic to the debug bridge; with no inspector attached it passes requests through unchanged.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
