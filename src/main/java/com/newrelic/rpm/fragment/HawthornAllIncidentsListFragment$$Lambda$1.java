/*
 * Holds a fragment and a boolean captured at creation; each run passes that same boolean to the
 * fragment's _lambda$setPullToRefreshEnabled$0.
 */
package com.newrelic.rpm.fragment;


final /* synthetic */ class HawthornAllIncidentsListFragment$$Lambda$1 implements Runnable {

    private final /* synthetic */ HawthornAllIncidentsListFragment fragment;
    private final /* synthetic */ boolean enabled;

    private HawthornAllIncidentsListFragment$$Lambda$1(final HawthornAllIncidentsListFragment fragment, final boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    private static Runnable get$Lambda(final HawthornAllIncidentsListFragment fragment, final boolean enabled) {
        return new HawthornAllIncidentsListFragment$$Lambda$1(fragment, enabled);
    }

    /**
     * Each call returns a new instance bound to the given fragment and flag; get$Lambda builds the
     * same thing by the same path.
     */
    public static Runnable lambdaFactory$(final HawthornAllIncidentsListFragment fragment, final boolean enabled) {
        return new HawthornAllIncidentsListFragment$$Lambda$1(fragment, enabled);
    }

    @Override
    public void run() {
        this.fragment._lambda$setPullToRefreshEnabled$0(this.enabled);
    }
}
