/*
 * Reports an NRAccount, a success flag and an app name string together, each stored once in the
 * constructor and read through a getter.
 */
package com.newrelic.rpm.event.account;

import com.newrelic.rpm.model.login.NRAccount;

public class SAMLAuthCompleteEvent {

    private NRAccount newAccount;
    /**
     * Read through isSuccess; nothing here ties its value to whether newAccount is null.
     */
    private boolean isSuccess;
    private String appName;

    public SAMLAuthCompleteEvent(NRAccount newAccount, boolean isSuccess, String appName) {
        this.newAccount = newAccount;
        this.isSuccess = isSuccess;
        this.appName = appName;
    }

    public NRAccount getNewAccount() {
        return newAccount;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getAppName() {
        return appName;
    }
}
