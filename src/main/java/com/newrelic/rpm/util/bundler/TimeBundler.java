/*
 * Lets Icepick keep one NRTime in a Bundle as a Parcelable under the given key.
 */
package com.newrelic.rpm.util.bundler;

import android.os.Bundle;

import com.newrelic.rpm.model.meatballz.NRTime;

import icepick.Bundler;

/**
 * <p>TimeBundler class.</p>
 *
 */
public class TimeBundler implements Bundler<NRTime> {

    @Override
    public void put(String key, NRTime value, Bundle bundle) {
        bundle.putParcelable(key, value);
    }

    @Override
    public NRTime get(String key, Bundle bundle) {
        // A missing key yields null.
        return bundle.getParcelable(key);
    }
}
