/*
 * Click handler for the acknowledge button that calls onAcknowledgedButtonClicked on the bound
 * fragment. The debouncing base class drops rapid repeated clicks.
 */
package com.newrelic.rpm.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HawthornOverviewFragment_ViewBinding$1 extends DebouncingOnClickListener {
    final HawthornOverviewFragment_ViewBinding this$0;
    final HawthornOverviewFragment val$target;

    HawthornOverviewFragment_ViewBinding$1(final HawthornOverviewFragment_ViewBinding this$0, final HawthornOverviewFragment val$target) {
        this.this$0 = this$0;
        this.val$target = val$target;
    }

    @Override
    public void doClick(final View view) {
        this.val$target.onAcknowledgedButtonClicked();
    }
}
