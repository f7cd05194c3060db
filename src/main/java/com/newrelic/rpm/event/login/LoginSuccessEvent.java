/*
 * Carries a successful login's response together with its raw Retrofit response; it extends
 * HideProgressEvent, and the explicit super() call only runs the parent's no-argument constructor,
 * which would run anyway.
 */
package com.newrelic.rpm.event.login;

import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.model.login.LoginResponse;

import retrofit2.Response;

public class LoginSuccessEvent extends HideProgressEvent {

    private LoginResponse loginResponse;
    private Response response;


    public LoginSuccessEvent(LoginResponse loginResponse, Response response){
        super();
        this.loginResponse = loginResponse;
        this.response = response;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public Response getResponse() {
        return response;
    }
}
