/*
 * Lets Icepick keep one MeatballzProcessIdNameResponse in a Bundle as a Parcelable under the given
 * key, which get reads back.
 */
package com.newrelic.rpm.util.bundler;

import android.os.Bundle;

import com.newrelic.rpm.model.meatballz.MeatballzProcessIdNameResponse;

import icepick.Bundler;

public class MeatballzTableDataBundler implements Bundler<MeatballzProcessIdNameResponse> {

    @Override
    public void put(String s, MeatballzProcessIdNameResponse response, Bundle bundle) {
        bundle.putParcelable(s, response);
    }

    @Override
    public MeatballzProcessIdNameResponse get(String s, Bundle bundle) {
        // Returns null when no response was saved.
        return bundle.getParcelable(s);
    }
}
