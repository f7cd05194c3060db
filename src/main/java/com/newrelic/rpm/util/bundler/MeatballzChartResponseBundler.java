/*
 * Lets Icepick keep one MeatballzChartResponse in a Bundle as a Parcelable, written and read under
 * the same key.
 */
package com.newrelic.rpm.util.bundler;

import android.os.Bundle;

import com.newrelic.rpm.model.meatballz.MeatballzChartResponse;

import icepick.Bundler;

public class MeatballzChartResponseBundler implements Bundler<MeatballzChartResponse> {

    @Override
    public void put(String s, MeatballzChartResponse meatballzChartResponse, Bundle bundle) {
        bundle.putParcelable(s, meatballzChartResponse);
    }

    @Override
    public MeatballzChartResponse get(String s, Bundle bundle) {
        // Returns null when no response was saved.
        return bundle.getParcelable(s);
    }
}
