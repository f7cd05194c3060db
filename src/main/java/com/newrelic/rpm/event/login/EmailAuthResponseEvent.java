/*
 * Pairs a login response with the raw Retrofit response it came with and the email used, so a
 * receiver can check the status and know which address it concerns.
 */
package com.newrelic.rpm.event.login;

import com.newrelic.rpm.model.login.LoginResponse;

import retrofit2.Response;

public class EmailAuthResponseEvent {

    private LoginResponse loginResponse;
    private Response response;
    private String email;


    public EmailAuthResponseEvent(LoginResponse loginResponse, Response response, String email){
        this.loginResponse = loginResponse;
        this.response = response;
        this.email = email;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public Response getResponse() {
        return response;
    }

    public String getEmail() {
        return email;
    }
}
