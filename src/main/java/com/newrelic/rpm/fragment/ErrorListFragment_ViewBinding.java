/*
 * Binds an ErrorListFragment's sticky-header list view and color strip from a source view; unbind
 * nulls both fields and then its own target, so a second unbind throws.
 */
package com.newrelic.rpm.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ErrorListFragment_ViewBinding<T extends ErrorListFragment>
        implements Unbinder {
    protected T target;

    public ErrorListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws an exception naming mListView if header_list is missing or is not a
        // StickyListHeadersListView.
        this.target.mListView = Utils.findRequiredViewAsType(source, R.id.header_list, "field 'mListView'", StickyListHeadersListView.class);
        // Only the presence of this view is checked, since it is bound as a plain View.
        this.target.mProductColorStrip = Utils.findRequiredView(source, R.id.header_list_color_strip, "field 'mProductColorStrip'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;
        target.mProductColorStrip = null;

        this.target = null;
    }
}
