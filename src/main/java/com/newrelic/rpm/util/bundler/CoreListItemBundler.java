/*
 * Lets Icepick keep an ArrayList of CoreListItem in a Bundle by storing it as a parcelable array
 * list under the key and reading the same key back.
 */
package com.newrelic.rpm.util.bundler;

import android.os.Bundle;

import com.newrelic.rpm.model.interfaces.CoreListItem;

import icepick.Bundler;

import java.util.ArrayList;

/**
 * <p>CoreListItemBundler class.</p>
 *
 */
public class CoreListItemBundler implements Bundler<ArrayList<CoreListItem>> {

    /** {@inheritDoc} */
    @Override
    public void put(String key, ArrayList<CoreListItem> value, Bundle bundle) {
        bundle.putParcelableArrayList(key,value);
    }

    /** {@inheritDoc} */
    @Override
    public ArrayList<CoreListItem> get(String key, Bundle bundle) {
        // Returns null when the key is absent, so callers must handle a missing list.
        return bundle.getParcelableArrayList(key);
    }
}
