package com.newrelic.rpm.event.login;

import retrofit2.Response;

/**
 * Result of the email request:
 *  the response, or the error
 *  that came with it
 */
public class EmailRequestEvent {

    private Response response;
    private String email;
    private Throwable error;

    /**
     * Email comes first here, though the fields are declared response first. All three values may
     * be null, and none is checked.
     */
    public EmailRequestEvent(String email, Response response, Throwable error) {
        this.response = response;
        this.email = email;
        this.error = error;
    }

    public Response getResponse() {
        return response;
    }

    public String getEmail() {
        return email;
    }

    public Throwable getError() {
        return error;
    }
}
