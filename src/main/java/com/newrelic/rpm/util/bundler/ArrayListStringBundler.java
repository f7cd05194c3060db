/*
 * Lets Icepick save and restore an ArrayList of strings in a Bundle; put writes it under the key
 * as a string array list and get reads that same key back.
 */
package com.newrelic.rpm.util.bundler;

import android.os.Bundle;

import icepick.Bundler;

import java.util.ArrayList;

/**
 * <p>ArrayListStringBundler class.</p>
 *
 */
public class ArrayListStringBundler implements Bundler<ArrayList<String>> {


    /** {@inheritDoc} */
    @Override
    public void put(String key, ArrayList<String> value, Bundle bundle) {
        bundle.putStringArrayList(key, value);
    }

    /** {@inheritDoc} */
    @Override
    public ArrayList<String> get(String key, Bundle bundle) {
        // Bundle returns null when nothing is stored under the key.
        return bundle.getStringArrayList(key);
    }
}
