/*
 * Reports the auth type found for an email address, with the raw Retrofit response and any error.
 * The email is kept so a receiver can tie the result back to the address it concerns, and a
 * subclass reuses this exact layout.
 */
package com.newrelic.rpm.event.login;

import com.newrelic.rpm.model.login.NRAuthType;

import retrofit2.Response;

public class AuthTypeRetrievedEvent {

    private NRAuthType authType;
    private Response response;
    private Throwable error;
    private String email;

    public AuthTypeRetrievedEvent(NRAuthType authType, Response response, Throwable error, String email) {
        this.authType = authType;
        this.response = response;
        this.error = error;
        this.email = email;
    }

    public Response getResponse() {
        return response;
    }

    public Throwable getError() {
        return error;
    }

    public NRAuthType getAuthType() {
        return authType;
    }

    public String getEmail() {
        return email;
    }
}
