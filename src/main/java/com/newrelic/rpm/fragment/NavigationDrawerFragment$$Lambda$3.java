/*
 * Touch listener that forwards to the static _lambda$new$2, so it captures no fragment and one
 * shared instance serves every caller.
 */
package com.newrelic.rpm.fragment;

import android.view.MotionEvent;
import android.view.View;


final /* synthetic */ class NavigationDrawerFragment$$Lambda$3 implements View.OnTouchListener {
    private static final NavigationDrawerFragment$$Lambda$3 instance = new NavigationDrawerFragment$$Lambda$3();

    private NavigationDrawerFragment$$Lambda$3() {
    }

    /**
     * Always returns the single instance created when the class loads.
     */
    public static View.OnTouchListener lambdaFactory$() {
        return instance;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return NavigationDrawerFragment._lambda$new$2(view, motionEvent);
    }
}
