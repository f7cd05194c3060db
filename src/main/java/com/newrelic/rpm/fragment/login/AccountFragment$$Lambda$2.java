/*
 * Stateless touch listener that passes each view and event to AccountFragment's static
 * _lambda$new$1 and returns its answer as whether the event was consumed.
 */
package com.newrelic.rpm.fragment.login;

import android.view.MotionEvent;
import android.view.View;


final /* synthetic */ class AccountFragment$$Lambda$2 implements View.OnTouchListener {
    private static final AccountFragment$$Lambda$2 instance = new AccountFragment$$Lambda$2();

    private AccountFragment$$Lambda$2() {
    }

    public static View.OnTouchListener lambdaFactory$() {
        return instance;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return AccountFragment._lambda$new$1(view, motionEvent);
    }
}
