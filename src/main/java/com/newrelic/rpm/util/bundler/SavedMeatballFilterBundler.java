/*
 * Lets Icepick keep an ArrayList of SavedMeatballFilter in a Bundle as a parcelable array list,
 * written and read under the same key.
 */
package com.newrelic.rpm.util.bundler;

import android.os.Bundle;

import com.newrelic.rpm.model.meatballz.SavedMeatballFilter;

import icepick.Bundler;

import java.util.ArrayList;

public class SavedMeatballFilterBundler implements Bundler<ArrayList<SavedMeatballFilter>> {

    @Override
    public void put(String key, ArrayList<SavedMeatballFilter> value, Bundle bundle) {
        bundle.putParcelableArrayList(key, value);
    }

    @Override
    public ArrayList<SavedMeatballFilter> get(String key, Bundle bundle) {
        // Returns null when no filters were saved.
        return bundle.getParcelableArrayList(key);
    }
}
