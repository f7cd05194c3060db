/*
 * Adapts the fragment's static click handler _lambda$setListeners$2 to View.OnClickListener. It
 * captures nothing, so one instance built at class load serves every lambdaFactory$ call.
 */
package com.newrelic.rpm.fragment;

import android.view.View;


final /* synthetic */ class MPAppTransDetailFragment$$Lambda$4 implements View.OnClickListener {
    private static final MPAppTransDetailFragment$$Lambda$4 instance;

    static {
        instance = new MPAppTransDetailFragment$$Lambda$4();
    }

    private MPAppTransDetailFragment$$Lambda$4() {
    }

    public static View.OnClickListener lambdaFactory$() {
        return instance;
    }

    public void onClick(View view) {
        MPAppTransDetailFragment._lambda$setListeners$2(view);
    }
}
