/*
 * Wraps a fragment method as a View.OnClickListener. onClick hands the clicked view to
 * _lambda$onViewCreated$3 on the fragment that was given to lambdaFactory$.
 */
package com.newrelic.rpm.fragment;

import android.view.View;


final /* synthetic */ class NavigationDrawerFragment$$Lambda$4 implements View.OnClickListener {
    private final NavigationDrawerFragment fragment;

    private NavigationDrawerFragment$$Lambda$4(NavigationDrawerFragment navigationDrawerFragment) {
        this.fragment = navigationDrawerFragment;
    }

    private static View.OnClickListener createInstance(NavigationDrawerFragment navigationDrawerFragment) {
        return new NavigationDrawerFragment$$Lambda$4(navigationDrawerFragment);
    }

    /**
     * Makes a new listener on each call, each one bound to its own fragment.
     */
    public static View.OnClickListener lambdaFactory$(NavigationDrawerFragment navigationDrawerFragment) {
        return new NavigationDrawerFragment$$Lambda$4(navigationDrawerFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment._lambda$onViewCreated$3(view);
    }
}
