/*
 * A click listener holding one EventListFragment that forwards each clicked view to that
 * fragment's _lambda$setListeners$0 method.
 */
package com.newrelic.rpm.fragment;

import android.view.View;


final class EventListFragment$$Lambda$2 implements View.OnClickListener {
    private final EventListFragment arg$1;

    private EventListFragment$$Lambda$2(final EventListFragment eventListFragment) {
        this.arg$1 = eventListFragment;
    }

    private static View.OnClickListener get$Lambda(final EventListFragment eventListFragment) {
        return new EventListFragment$$Lambda$2(eventListFragment);
    }

    /**
     * Each call returns a fresh listener; the fragment reference it holds lasts as long as the
     * view keeps the listener.
     */
    public static View.OnClickListener lambdaFactory$(final EventListFragment eventListFragment) {
        return new EventListFragment$$Lambda$2(eventListFragment);
    }

    @Override
    public void onClick(final View view) {
        this.arg$1._lambda$setListeners$0(view);
    }
}
