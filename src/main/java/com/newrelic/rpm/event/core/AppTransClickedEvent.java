/*
 * Carries the single TransTransaction passed to its constructor and returns it through
 * getTransaction; it stores nothing else.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.core.TransTransaction;

public class AppTransClickedEvent {

    private TransTransaction transaction;

    public AppTransClickedEvent(TransTransaction transaction) {
        this.transaction = transaction;
    }

    public TransTransaction getTransaction() {
        return transaction;
    }
}
