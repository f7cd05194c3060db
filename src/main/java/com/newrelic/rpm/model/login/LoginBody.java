/*
 * Plain mutable holder for seven strings: an account id, a client id and secret, a scheme, an
 * email, a password and an auth code. Nothing here checks which combination is set, so every field
 * stays null until its setter runs. It overrides no toString, equals or hashCode, so two bodies
 * with equal values are not equal, and printing one shows only the class name and hash.
 */
package com.newrelic.rpm.model.login;


// Written from its callers in the older activities (the tree holds no source for it).
public class LoginBody {
    private String account_id;
    private String client_id;
    private String client_secret;
    private String scheme;
    private String email;
    private String password;
    private String auth_code;

    public LoginBody() {
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getClient_secret() {
        return client_secret;
    }

    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

}
