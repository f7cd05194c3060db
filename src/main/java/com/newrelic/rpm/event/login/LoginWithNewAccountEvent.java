/*
 * Carries a user and an account to log in with, plus an isLogout flag that receivers can read
 * through isLogout().
 */
package com.newrelic.rpm.event.login;

import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.login.NRUser;

public class LoginWithNewAccountEvent {

    private NRUser user;
    private NRAccount account;
    private boolean isLogout;

    public LoginWithNewAccountEvent(NRUser user, NRAccount account){
        this.user = user;
        this.account = account;
        // The two-argument form defaults isLogout to false, the same as the three-argument form
        // called with false.
        isLogout = false;
    }

    public LoginWithNewAccountEvent(NRUser user, NRAccount account, boolean isLogout){
        this.user = user;
        this.account = account;
        this.isLogout = isLogout;
    }

    public NRUser getUser() {
        return user;
    }

    public NRAccount getAccount() {
        return account;
    }

    public boolean isLogout() {
        return isLogout;
    }
}
