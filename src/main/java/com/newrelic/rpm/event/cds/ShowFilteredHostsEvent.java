/*
 * Carries one Android Bundle of arguments, given at construction and returned by getArgs.
 */
package com.newrelic.rpm.event.cds;

import android.os.Bundle;

public class ShowFilteredHostsEvent {

    Bundle args;

    public ShowFilteredHostsEvent(Bundle args) {
        this.args = args;
    }

    public Bundle getArgs() {
        return args;
    }
}
