/*
 * Runnable that calls _lambda$onEventMainThread$5 on the fragment fixed when lambdaFactory$ built
 * it. run does not check the fragment's state before making the call.
 */
package com.newrelic.rpm.fragment;


final /* synthetic */ class NavigationDrawerFragment$$Lambda$6 implements Runnable {
    private final NavigationDrawerFragment fragment;

    private NavigationDrawerFragment$$Lambda$6(NavigationDrawerFragment navigationDrawerFragment) {
        this.fragment = navigationDrawerFragment;
    }

    private static Runnable createInstance(NavigationDrawerFragment navigationDrawerFragment) {
        return new NavigationDrawerFragment$$Lambda$6(navigationDrawerFragment);
    }

    public static Runnable lambdaFactory$(NavigationDrawerFragment navigationDrawerFragment) {
        return new NavigationDrawerFragment$$Lambda$6(navigationDrawerFragment);
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment._lambda$onEventMainThread$5();
    }
}
