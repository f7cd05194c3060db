/*
 * Carries a CdsScope together with a flag for whether it applies to Java; both are set once in the
 * constructor and only read back.
 */
package com.newrelic.rpm.event.cds;

import com.newrelic.rpm.model.cds.CdsScope;

public class ApplyAPMScopeEvent {

    private CdsScope scope;
    private boolean isJava;

    public ApplyAPMScopeEvent(CdsScope scope, boolean isJava) {
        this.scope = scope;
        this.isJava = isJava;
    }

    public boolean isJava() {
        return isJava;
    }

    public CdsScope getScope() {
        return scope;
    }
}
