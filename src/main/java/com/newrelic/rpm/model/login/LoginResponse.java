/*
 * Carries a login reply's auth method, session token and error text as three strings. Each has a
 * plain getter and setter with no checks, and the accessor names keep the underscored field names.
 */
package com.newrelic.rpm.model.login;

/**
 * LoginResponse object
 */
public class LoginResponse  {
    private String auth_method;
    private String session_token;
    private String error;

    public String getAuth_method() {
        return auth_method;
    }

    public void setAuth_method(String auth_method) {
        this.auth_method = auth_method;
    }

    public String getSession_token() {
        return session_token;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
