/*
 * Lets Icepick keep one MeatballzQuery in a Bundle as a Parcelable, written and read under the
 * same key.
 */
package com.newrelic.rpm.util.bundler;

import android.os.Bundle;

import com.newrelic.rpm.model.meatballz.MeatballzQuery;

import icepick.Bundler;

/**
 * <p>MeatballzQueryBundler class.</p>
 *
 */
public class MeatballzQueryBundler implements Bundler<MeatballzQuery> {

    @Override
    public void put(String key, MeatballzQuery value, Bundle bundle) {
        bundle.putParcelable(key, value);
    }

    @Override
    public MeatballzQuery get(String key, Bundle bundle) {
        // A missing key yields null.
        return bundle.getParcelable(key);
    }
}
