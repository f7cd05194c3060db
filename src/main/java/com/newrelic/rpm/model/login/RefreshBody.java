/*
 * Plain mutable holder for an account id, a client id and secret, and a refresh token, all strings
 * and all null until set; it has no parceling or validation, and its equality is Object's.
 */
package com.newrelic.rpm.model.login;


// Written from its callers in the older activities (the tree holds no source for it).
public class RefreshBody {
    private String account_id;
    private String client_id;
    private String client_secret;
    /**
     * Kept as a plain string; nothing here checks whether it is empty.
     */
    private String refresh_token;

    public RefreshBody() {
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

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

}
