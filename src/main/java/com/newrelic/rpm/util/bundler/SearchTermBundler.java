/*
 * Lets Icepick keep a Set of MeatballSearchTerm in a Bundle, which has no set type, by writing it
 * as a parcelable array list and rebuilding a HashSet on read.
 */
package com.newrelic.rpm.util.bundler;

import android.os.Bundle;

import com.newrelic.rpm.model.meatballz.MeatballSearchTerm;

import icepick.Bundler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>SearchTermBundler class.</p>
 *
 */
public class SearchTermBundler implements Bundler<Set<MeatballSearchTerm>> {

    @Override
    public void put(String key, Set<MeatballSearchTerm> value, Bundle bundle) {
        // Copies the set into an ArrayList because Bundle only stores parcelable lists; a null set
        // throws here.
        bundle.putParcelableArrayList(key, new ArrayList<>(value));
    }

    @Override
    public Set<MeatballSearchTerm> get(String key, Bundle bundle) {
        List<MeatballSearchTerm> list = new ArrayList<>();
        // The key must be present, since addAll of a null list throws NullPointerException.
        list.addAll(bundle.<MeatballSearchTerm>getParcelableArrayList(key));
        // Rebuilding a HashSet drops any list order, so iteration order may differ from the saved
        // set.
        Set<MeatballSearchTerm> result = new HashSet<>(list);
        return result;
    }

}
