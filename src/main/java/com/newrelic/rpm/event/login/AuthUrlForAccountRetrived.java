/*
 * Same fields as AuthTypeRetrievedEvent, passed straight to super; only the distinct type lets
 * receivers tell the two apart.
 */
package com.newrelic.rpm.event.login;

import com.newrelic.rpm.model.login.NRAuthType;

import retrofit2.Response;

public class AuthUrlForAccountRetrived extends AuthTypeRetrievedEvent{

    public AuthUrlForAccountRetrived(NRAuthType type, Response response, Throwable e, String email){
        super(type, response, e, email);
    }
}
