/*
 * A touch listener that pairs an ErrorPagerAdapter with one ScrollView. It forwards each touch,
 * together with that ScrollView, to the adapter's _lambda$createView$0 method and returns that
 * method's result as whether the event was consumed.
 */
package com.newrelic.rpm.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;


final class ErrorDetailFragment$ErrorPagerAdapter$$Lambda$1 implements View.OnTouchListener {
    private final ErrorDetailFragment.ErrorPagerAdapter arg$1;
    /**
     * The captured ScrollView is passed back on every touch, so each listener instance serves only
     * the ScrollView it was built with, and a new listener is made for each one.
     */
    private final ScrollView arg$2;

    private ErrorDetailFragment$ErrorPagerAdapter$$Lambda$1(final ErrorDetailFragment.ErrorPagerAdapter adapter, final ScrollView scrollView) {
        this.arg$1 = adapter;
        this.arg$2 = scrollView;
    }

    private static View.OnTouchListener get$Lambda(final ErrorDetailFragment.ErrorPagerAdapter adapter, final ScrollView scrollView) {
        return new ErrorDetailFragment$ErrorPagerAdapter$$Lambda$1(adapter, scrollView);
    }

    public static View.OnTouchListener lambdaFactory$(final ErrorDetailFragment.ErrorPagerAdapter adapter, final ScrollView scrollView) {
        return new ErrorDetailFragment$ErrorPagerAdapter$$Lambda$1(adapter, scrollView);
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        return this.arg$1._lambda$createView$0(this.arg$2, view, motionEvent);
    }
}
