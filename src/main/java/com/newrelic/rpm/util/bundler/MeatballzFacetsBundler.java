/*
 * Lets Icepick keep an ArrayList of MeatballzEventFacet in a Bundle as a parcelable array list
 * under the given key.
 */
package com.newrelic.rpm.util.bundler;

import android.os.Bundle;

import com.newrelic.rpm.model.meatballz.MeatballzEventFacet;

import icepick.Bundler;

import java.util.ArrayList;

/**
 * <p>MeatballzFacetsBundler class.</p>
 *
 */
public class MeatballzFacetsBundler implements Bundler<ArrayList<MeatballzEventFacet>> {

    /** {@inheritDoc} */
    @Override
    public void put(String key, ArrayList<MeatballzEventFacet> value, Bundle bundle) {
        // Each facet is written through its Parcelable code.
        bundle.putParcelableArrayList(key, value);
    }

    /** {@inheritDoc} */
    @Override
    public ArrayList<MeatballzEventFacet> get(String key, Bundle bundle) {
        // Returns null if nothing was stored under the key.
        return bundle.getParcelableArrayList(key);
    }

}
