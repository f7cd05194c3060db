/*
 * Timer task that runs the fragment's searchForViolation on the UI thread, because TimerTask.run
 * itself executes on the timer's background thread.
 */
package com.newrelic.rpm.fragment;

import java.util.TimerTask;

class HawthornViolationsListFragment$2 extends TimerTask {
    final /* synthetic */ HawthornViolationsListFragment this$0;

    HawthornViolationsListFragment$2(HawthornViolationsListFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        this.this$0.getActivity().runOnUiThread(() -> {
            this.this$0.searchForViolation();
        });
    }
}
