/*
 * Data-free marker object; a receiver can react to its type alone.
 */
package com.newrelic.rpm.event.crash;

public class RefreshCrashListsEvent {
    public RefreshCrashListsEvent() {
        /* Immutable */
    }
}
