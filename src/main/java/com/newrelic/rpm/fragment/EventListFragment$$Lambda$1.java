/*
 * A Runnable bound to one EventListFragment that calls its setUpActionBar when run, so that step
 * can be handed to any code that takes a Runnable.
 */
package com.newrelic.rpm.fragment;


final class EventListFragment$$Lambda$1 implements Runnable {
    private final EventListFragment arg$1;

    private EventListFragment$$Lambda$1(final EventListFragment eventListFragment) {
        this.arg$1 = eventListFragment;
    }

    private static Runnable get$Lambda(final EventListFragment eventListFragment) {
        return new EventListFragment$$Lambda$1(eventListFragment);
    }

    /**
     * A new wrapper is made on every call because each one holds its own fragment reference.
     */
    public static Runnable lambdaFactory$(final EventListFragment eventListFragment) {
        return new EventListFragment$$Lambda$1(eventListFragment);
    }

    @Override
    public void run() {
        this.arg$1.setUpActionBar();
    }
}
