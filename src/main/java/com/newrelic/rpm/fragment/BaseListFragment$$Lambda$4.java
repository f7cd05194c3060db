/*
 * Click listener with no captured state that forwards every click to the static
 * BaseListFragment._lambda$onPrepareOptionsMenu$3.
 */
package com.newrelic.rpm.fragment;

import android.view.View;


final class BaseListFragment$$Lambda$4 implements View.OnClickListener {
    private static final BaseListFragment$$Lambda$4 instance;
    
    static {
        instance = new BaseListFragment$$Lambda$4();
    }
    
    private BaseListFragment$$Lambda$4() {
    }
    
    /**
     * Always hands back the single instance made when the class loads.
     */
    public static View.OnClickListener lambdaFactory$() {
        return BaseListFragment$$Lambda$4.instance;
    }
    
    @Override
    public void onClick(final View view) {
        BaseListFragment._lambda$onPrepareOptionsMenu$3(view);
    }
}
