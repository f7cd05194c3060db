/*
 * Lets Icepick keep an ArrayList of HawthornIndexItem in a Bundle as a parcelable array list,
 * writing and reading under the same key.
 */
package com.newrelic.rpm.util.bundler;

import android.os.Bundle;

import com.newrelic.rpm.model.hawthorn.HawthornIndexItem;

import icepick.Bundler;

import java.util.ArrayList;

public class HawthornIndexItemBundler implements Bundler<ArrayList<HawthornIndexItem>> {
    @Override
    public void put(String s, ArrayList<HawthornIndexItem> hawthornIndexItems, Bundle bundle) {
        // The list is written as parcelables, so each item is restored by its own Parcelable code.
        bundle.putParcelableArrayList(s, hawthornIndexItems);
    }

    @Override
    public ArrayList<HawthornIndexItem> get(String s, Bundle bundle) {
        return bundle.getParcelableArrayList(s);
    }
}
