/*
 * Lets Icepick keep a HashMap of string to string in a Bundle by storing it as a Serializable and
 * casting it back on read.
 */
package com.newrelic.rpm.util.bundler;

import android.os.Bundle;

import icepick.Bundler;

import java.util.HashMap;

public class IndexQueryBundler implements Bundler<HashMap<String, String>> {

    @Override
    public void put(String key, HashMap<String, String> value, Bundle bundle) {
        bundle.putSerializable(key, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public HashMap<String, String> get(String key, Bundle bundle) {
        // The cast is unchecked; it relies on put having stored this map type under the key.
        return (HashMap<String, String>) bundle.getSerializable(key);
    }
}
