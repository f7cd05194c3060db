/*
 * Carries no data; only the type of this object matters to whoever receives it.
 */
package com.newrelic.rpm.event.crash;

public class NoCrashesDialogEvent {
    public NoCrashesDialogEvent() {
        /* Immutable */
    }
}
