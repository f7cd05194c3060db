/*
 * Copies the fragment's `@State` fields into an Android `Bundle` and back using Icepick's
 * `Injector.Helper`. The sort attribute and reverse flag use typed string and boolean accessors.
 * The five model and list fields each go through a custom `Bundler` registered under the field's
 * name. `save` lets the superclass write first and then adds these keys, while `restore` reads
 * these keys first and then hands the bundle to the superclass.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import com.newrelic.rpm.model.meatballz.MeatballzProcessIdNameResponse;
import com.newrelic.rpm.model.meatballz.MeatballzQuery;
import com.newrelic.rpm.util.bundler.ArrayListStringBundler;
import com.newrelic.rpm.util.bundler.MeatballzFacetsBundler;
import com.newrelic.rpm.util.bundler.MeatballzQueryBundler;
import com.newrelic.rpm.util.bundler.MeatballzTableDataBundler;
import com.newrelic.rpm.util.bundler.TableItemsBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BaseMeatballzTableFragment$$Icepick<T extends BaseMeatballzTableFragment> extends Injector.Object<T> {
    /**
     * Keyed by field name, so each key here must match the name passed to `putWithBundler` and
     * `getWithBundler` below; that name is how the helper finds the bundler for a value.
     */
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H;
    static {
        BUNDLERS.put("query", new MeatballzQueryBundler());
        BUNDLERS.put("tableFilterItems", new TableItemsBundler());
        BUNDLERS.put("tableData", new MeatballzTableDataBundler());
        BUNDLERS.put("idsToShow", new ArrayListStringBundler());
        BUNDLERS.put("eventCounts", new MeatballzFacetsBundler());
        // The helper is built once per class with a class-specific prefix, which keeps these keys
        // apart from keys written by other injectors into the same bundle.
        H = new Injector.Helper("com.newrelic.rpm.fragment.BaseMeatballzTableFragment$$Icepick.", BUNDLERS);
    }

    @Override public void restore(T target, Bundle state) {
        // A null bundle means there is no saved state to read, so the target's fields keep their
        // current values.
        if (state == null) return;
        target.sortAttribute = H.getString(state, "sortAttribute");
        target.isReverseSort = H.getBoolean(state, "isReverseSort");
        target.query = (MeatballzQuery) H.getWithBundler(state, "query");
        target.tableFilterItems = (ArrayList<com.newrelic.rpm.model.meatballz.MeatballzTableItem>) H.getWithBundler(state, "tableFilterItems");
        target.tableData = (MeatballzProcessIdNameResponse) H.getWithBundler(state, "tableData");
        target.idsToShow = (ArrayList<java.lang.String>) H.getWithBundler(state, "idsToShow");
        target.eventCounts = (ArrayList<com.newrelic.rpm.model.meatballz.MeatballzEventFacet>) H.getWithBundler(state, "eventCounts");
        // The superclass restores its own keys only after this class's fields are filled,
        // mirroring the order used in `save`.
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        // The superclass writes its keys before this class adds its own, so both sets end up in
        // the same bundle.
        super.save(target, state);
        H.putString(state, "sortAttribute", target.sortAttribute);
        H.putBoolean(state, "isReverseSort", target.isReverseSort);
        H.putWithBundler(state, "query", target.query);
        H.putWithBundler(state, "tableFilterItems", target.tableFilterItems);
        H.putWithBundler(state, "tableData", target.tableData);
        H.putWithBundler(state, "idsToShow", target.idsToShow);
        H.putWithBundler(state, "eventCounts", target.eventCounts);
    }
}
