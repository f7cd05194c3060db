package com.newrelic.rpm.model.login;

import java.util.List;

/**
 * A user together with its login token and accounts
 */
public class UserWithAccounts {
    /**
     * Plain public fields with no accessors; all start null.
     */
    public NRUser user;
    public LoginToken token;
    public List<NRAccount> accountList;
}
