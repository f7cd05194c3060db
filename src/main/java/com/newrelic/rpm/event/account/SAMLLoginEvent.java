/*
 * Carries an NRAuthType, an NRAccount and an app name string, each stored once in the constructor
 * with no checks or copies.
 */
package com.newrelic.rpm.event.account;

import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.login.NRAuthType;

public class SAMLLoginEvent {

    /**
     * The constructor takes auth type, then account, then app name, whereas SAMLAuthCompleteEvent
     * takes the account first, so argument order differs between the two.
     */
    private NRAuthType authType;
    private NRAccount samlAccount;
    private String appName;

    public SAMLLoginEvent(NRAuthType authType, NRAccount samlAccount, String appName) {
        this.authType = authType;
        this.samlAccount = samlAccount;
        this.appName = appName;
    }

    public NRAccount getSamlAccount() {
        return samlAccount;
    }

    public String getAppName() {
        return appName;
    }

    public NRAuthType getAuthType() {
        return authType;
    }
}
