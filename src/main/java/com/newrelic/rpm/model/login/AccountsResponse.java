/*
 * Wraps a list of NRAccount objects in an accounts field, with a plain getter and setter and no
 * checks.
 */
package com.newrelic.rpm.model.login;

import java.util.List;

/**
 * Collection wrapper for nr accounts
 */
public class AccountsResponse {
    private List<NRAccount> accounts;
    public List<NRAccount> getAccounts() {
        return accounts;
    }
    public void setAccounts(List<NRAccount> accounts) {
        this.accounts = accounts;
    }
}
