/*
 * Keeps an OkHttp interceptor chain together with a request, so both can be taken back later
 * through the two getters.
 */
package com.newrelic.rpm.model;

import okhttp3.Interceptor;
import okhttp3.Request;

//Object to temporarily hold a request and chain
public class SavedRequest {
    Interceptor.Chain chain;
    Request request;

    public SavedRequest(Interceptor.Chain chain, Request request){
        this.chain = chain;
        this.request = request;
    }

    public Interceptor.Chain getChain() {
        return chain;
    }

    public Request getRequest() {
        return request;
    }
}
