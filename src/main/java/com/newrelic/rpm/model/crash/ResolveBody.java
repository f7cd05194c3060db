/*
 * Carries a single state string, set only through its constructor.
 */
package com.newrelic.rpm.model.crash;

public class ResolveBody {

    private String state;

    public ResolveBody(String state) {
        this.state = state;
    }
}
