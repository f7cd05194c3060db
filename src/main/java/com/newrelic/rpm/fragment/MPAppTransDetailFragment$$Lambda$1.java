/*
 * Adapts a static touch handler of MPAppTransDetailFragment to View.OnTouchListener. The handler
 * captures no state, so one shared instance, built in the static initializer, is returned by every
 * lambdaFactory$ call.
 */
package com.newrelic.rpm.fragment;

import android.view.MotionEvent;
import android.view.View;


final /* synthetic */ class MPAppTransDetailFragment$$Lambda$1 implements View.OnTouchListener {
    private static final MPAppTransDetailFragment$$Lambda$1 instance;

    static {
        instance = new MPAppTransDetailFragment$$Lambda$1();
    }

    private MPAppTransDetailFragment$$Lambda$1() {
    }

    public static View.OnTouchListener lambdaFactory$() {
        return instance;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The fragment method's boolean is passed straight back as the touch-consumed result.
        return MPAppTransDetailFragment._lambda$new$0(view, motionEvent);
    }
}
