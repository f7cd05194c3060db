/*
 * Click handler for the acknowledge button that sends the acknowledge request for the displayed
 * incident under the current account.
 */
package com.newrelic.rpm.fragment;

import android.view.View;

class IncidentDetailFragment$1 implements View.OnClickListener {

    final IncidentDetailFragment fragment;

    IncidentDetailFragment$1(IncidentDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // enqueue returns at once; the outcome arrives later in the callback.
        fragment.mService.acknowledgeIncidentById("", String.valueOf(fragment.currentAccount.getAccountId()), String.valueOf(fragment.mIncident.getId())).enqueue(new IncidentDetailFragment$1$1(this));
    }
}
