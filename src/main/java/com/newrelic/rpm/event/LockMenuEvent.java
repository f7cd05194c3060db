/*
 * Carries one boolean flag, read back through isShouldLock.
 */
package com.newrelic.rpm.event;

public class LockMenuEvent {

    /**
     * Package-private, so classes in this package can also read it directly.
     */
    boolean shouldLock;

    public LockMenuEvent(boolean shouldLock) {
        this.shouldLock = shouldLock;
    }

    public boolean isShouldLock() {
        return shouldLock;
    }
}
