/*
 * Carries one NRAccount and, by extending HideProgressEvent, is also an instance of that type.
 */
package com.newrelic.rpm.event.account;

import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.model.login.NRAccount;

public class DefaultAccountRetrievedEvent extends HideProgressEvent {

    private NRAccount account;

    public DefaultAccountRetrievedEvent(NRAccount account) {
        this.account = account;
    }

    public NRAccount getAccount() {
        return account;
    }
}
