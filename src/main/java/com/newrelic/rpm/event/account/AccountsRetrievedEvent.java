/*
 * Holds a list of NRAccount as passed in, and getAccounts returns that same list, so changes made
 * through it are shared with the caller.
 */
package com.newrelic.rpm.event.account;

import com.newrelic.rpm.model.login.NRAccount;

import java.util.List;

public class AccountsRetrievedEvent {
    private List<NRAccount> accounts;

    public AccountsRetrievedEvent(List<NRAccount> accounts) {
        this.accounts = accounts;
    }

    public List<NRAccount> getAccounts() {
        return accounts;
    }
}
