/*
 * Reports the result of an auth refresh: the refresh body used, the token received, the raw
 * Retrofit response and any error. All four are set in one constructor, so any of them may be null
 * depending on what the caller passed.
 */
package com.newrelic.rpm.event.login;

import com.newrelic.rpm.model.login.LoginToken;
import com.newrelic.rpm.model.login.RefreshBody;

import retrofit2.Response;

public class AuthRefreshRetrievedEvent {

    private RefreshBody refreshBody;
    private LoginToken token;
    private Response response;
    private Throwable error;

    public AuthRefreshRetrievedEvent(RefreshBody refreshBody, LoginToken token, Response response, Throwable error) {
        this.refreshBody = refreshBody;
        this.token = token;
        this.response = response;
        this.error = error;
    }

    public LoginToken getToken() {
        return token;
    }

    public Response getResponse() {
        return response;
    }

    public Throwable getError() {
        return error;
    }

    public RefreshBody getRefreshBody() {
        return refreshBody;
    }
}
