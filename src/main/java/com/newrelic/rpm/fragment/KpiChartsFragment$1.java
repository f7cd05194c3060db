/*
 * Handles a pick from the time window dialog. It records the change, moves the selected flag from
 * the old time entry to the chosen adapter item, and updates the picker label. It then reloads the
 * vanity metrics for the new window and dismisses the dialog.
 */
package com.newrelic.rpm.fragment;

import android.content.DialogInterface;

import com.newrelic.rpm.util.NREventTracker;

class KpiChartsFragment$1 implements DialogInterface.OnClickListener {

    final KpiChartsFragment fragment;

    KpiChartsFragment$1(KpiChartsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        NREventTracker.trackEvent("KPI Summary Time Window Changed");
        // The old entry is cleared before time is replaced, so the previous window no longer stays
        // marked as selected.
        fragment.time.setSelected(false);
        fragment.time = fragment.timeAdapter.getItem(which);
        fragment.time.setSelected(true);
        // The label is the time frame prefix, a space and the new item's label, for example a
        // prefix followed by " " and the chosen window's text.
        fragment.timepickerText.setText(fragment.timeFrameString + " " + fragment.time.getLabel());
        fragment.getVanityMetrics(fragment.time);
        fragment.alertFrag.dismiss();
    }
}
