/*
 * A touch listener that captures no state, so one shared instance serves every caller; each touch
 * is forwarded to a static fragment method whose boolean result says whether the event was
 * consumed.
 */
package com.newrelic.rpm.fragment;

import android.view.MotionEvent;
import android.view.View;


final class ErrorDetailFragment$$Lambda$1 implements View.OnTouchListener {
    private static final ErrorDetailFragment$$Lambda$1 instance;

    static {
        instance = new ErrorDetailFragment$$Lambda$1();
    }

    private ErrorDetailFragment$$Lambda$1() {
    }

    public static View.OnTouchListener lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return ErrorDetailFragment._lambda$new$0(view, motionEvent);
    }
}
