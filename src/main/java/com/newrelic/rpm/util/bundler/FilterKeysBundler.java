/*
 * Lets Icepick keep a HashMap from string to lists of MeatballzKeys in a Bundle by storing the
 * whole map as one Serializable value and casting it back on read.
 */
package com.newrelic.rpm.util.bundler;

import android.os.Bundle;

import com.newrelic.rpm.model.meatballz.MeatballzKeys;

import icepick.Bundler;

import java.util.HashMap;
import java.util.List;

/**
 * <p>FilterKeysBundler class.</p>
 *
 */
public class FilterKeysBundler implements Bundler<HashMap<String, List<MeatballzKeys>>> {


    @Override
    public void put(String key, HashMap<String, List<MeatballzKeys>> value, Bundle bundle) {
        bundle.putSerializable(key, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public HashMap<String, List<MeatballzKeys>> get(String key, Bundle bundle) {
        // The cast is unchecked because of type erasure, so a wrong element type under this key
        // only fails later, when entries are used.
        return (HashMap<String, List<MeatballzKeys>>) bundle.getSerializable(key);
    }
}
