/*
 * Copies views from an inflated layout into fields of HawthornViolationsListFragment and later
 * clears them. The constructor looks up each required view by id and fails if one is missing or
 * has the wrong type. It also reads one string resource. unbind sets the view fields and the
 * stored target back to null.
 */
package com.newrelic.rpm.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Butterknife ViewBinding for HawthornViolationsListFragment
 */
public class HawthornViolationsListFragment_ViewBinding<T extends HawthornViolationsListFragment> implements Unbinder {
    protected T target;

    public HawthornViolationsListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name appears in the exception thrown when the view is not found.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.hawthorn_violations_list, "field 'mListView'", ListView.class);
        target.mEmptyImage = Utils.findRequiredView(source, R.id.list_empty_text, "field 'mEmptyImage'");
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.list_progress_spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
        target.searchButton = Utils.findRequiredViewAsType(source, R.id.hawthorn_violations_fab, "field 'searchButton'", FloatingActionButton.class);
        // idString is a resource string, not a view, so unbind leaves it set.
        target.idString = source.getResources().getString(R.string.id_colon);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;
        target.mEmptyImage = null;
        target.mSpinner = null;
        target.searchButton = null;

        this.target = null;
    }
}
