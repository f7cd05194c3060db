package com.newrelic.rpm.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Written from its caller (NRCrashActivity sets it on the crash pager). Nothing in the tree
 * describes its effect, so a page is left where the pager lays it out.
 */
public class NRPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(0f);
    }
}
