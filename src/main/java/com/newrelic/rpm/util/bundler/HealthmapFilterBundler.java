/*
 * Lets Icepick keep a single HealthmapFilter in a Bundle as a Parcelable under the given key,
 * which get reads back.
 */
package com.newrelic.rpm.util.bundler;

import android.os.Bundle;

import com.newrelic.rpm.model.healthmap.HealthmapFilter;

import icepick.Bundler;

public class HealthmapFilterBundler implements Bundler<HealthmapFilter> {

    @Override
    public void put(String s, HealthmapFilter hawthornFilter, Bundle bundle) {
        bundle.putParcelable(s, hawthornFilter);
    }

    @Override
    public HealthmapFilter get(String s, Bundle bundle) {
        // A missing key yields null.
        return bundle.getParcelable(s);
    }
}
