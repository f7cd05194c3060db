/*
 * Extends ShowProgressEvent, so an instance is also of that type, and carries the NRAccount given
 * at construction.
 */
package com.newrelic.rpm.event.account;

import com.newrelic.rpm.event.ShowProgressEvent;
import com.newrelic.rpm.model.core.CoreType;
import com.newrelic.rpm.model.login.NRAccount;

public class RefreshCoreDataWithNewAccountEvent extends ShowProgressEvent {

    private NRAccount selectedAccount;

    public RefreshCoreDataWithNewAccountEvent(NRAccount selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    public NRAccount getSelectedAccount() {
        return selectedAccount;
    }

    /**
     * Always returns CoreType.ALL whatever the account is, because no field holds a type.
     */
    public CoreType getType() {
        return CoreType.ALL;
    }
}
