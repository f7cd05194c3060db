/*
 * Reports a login attempt's result: token, raw Retrofit response, error, the user's accounts, the
 * user and the password that was used.
 */
package com.newrelic.rpm.event.login;

import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.model.login.LoginToken;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.login.NRUser;

import java.util.List;

import retrofit2.Response;

/**
 * As a HideProgressEvent subclass it can be handled wherever that parent type is expected.
 */
public class LoginRetrievedEvent extends HideProgressEvent {

    /**
     * Token, response and error are final and fixed at construction; the other three fields are
     * not final, though no method here changes them.
     */
    private final LoginToken token;
    private final Response response;
    private final Throwable error;
    private List<NRAccount> accounts;
    private NRUser user;
    private String password;

    public LoginRetrievedEvent(LoginToken token, Response response, Throwable error, List<NRAccount> accounts, NRUser user, String password){
        this.token = token;
        this.response = response;
        this.error = error;
        this.accounts = accounts;
        this.user = user;
        this.password = password;
    }

    public List<NRAccount> getAccounts() {
        return accounts;
    }

    public NRUser getUser() {
        return user;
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

    public String getPassword() {
        return password;
    }
}
