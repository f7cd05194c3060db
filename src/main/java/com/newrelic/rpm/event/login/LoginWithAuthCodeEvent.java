/*
 * Wraps a LoginBody for an auth-code login; the body is stored and returned as passed.
 */
package com.newrelic.rpm.event.login;

import com.newrelic.rpm.model.login.LoginBody;

public class LoginWithAuthCodeEvent {

    private LoginBody loginBody;

    public LoginWithAuthCodeEvent(LoginBody loginBody){
        this.loginBody = loginBody;
    }

    public LoginBody getLoginBody() {
        return loginBody;
    }
}
