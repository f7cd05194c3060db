package com.newrelic.rpm.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Written from its callers (NRCrashActivity and the crash and synthetics failure detail layouts'
 * bindings): the pager those screens page their tabs with; it adds nothing to ViewPager.
 */
public class NRViewPager extends ViewPager {

    public NRViewPager(Context context) {
        super(context);
    }

    public NRViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
