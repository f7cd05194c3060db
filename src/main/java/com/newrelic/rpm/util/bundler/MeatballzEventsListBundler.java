/*
 * Lets Icepick keep a list of string-to-string maps in a Bundle by writing the whole ArrayList as
 * one Serializable and casting it back on read.
 */
package com.newrelic.rpm.util.bundler;

import android.os.Bundle;

import icepick.Bundler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>MeatballzEventsListBundler class.</p>
 *
 */
public class MeatballzEventsListBundler implements Bundler<ArrayList<HashMap<String, String>>> {

    @SuppressWarnings("unchecked")
    @Override
    public void put(String key, ArrayList<HashMap<String, String>> value, Bundle bundle) {
        // ArrayList, HashMap and String are all Serializable, so the nested structure fits in one
        // value.
        bundle.putSerializable(key, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ArrayList<HashMap<String, String>> get(String key, Bundle bundle) {
        // Unchecked cast: only the outer ArrayList type is checked at runtime.
        return (ArrayList<HashMap<String, String>>) bundle.getSerializable(key);
    }

}
