/*
 * Lets Icepick keep an ArrayList of MeatballzTableItem in a Bundle as a parcelable array list
 * under one key.
 */
package com.newrelic.rpm.util.bundler;

import android.os.Bundle;

import com.newrelic.rpm.model.meatballz.MeatballzTableItem;

import icepick.Bundler;

import java.util.ArrayList;

public class TableItemsBundler implements Bundler<ArrayList<MeatballzTableItem>> {

    @Override
    public void put(String s, ArrayList<MeatballzTableItem> meatballzTableItems, Bundle bundle) {
        bundle.putParcelableArrayList(s, meatballzTableItems);
    }

    @Override
    public ArrayList<MeatballzTableItem> get(String s, Bundle bundle) {
        // Returns null when nothing was stored.
        return bundle.getParcelableArrayList(s);
    }
}
