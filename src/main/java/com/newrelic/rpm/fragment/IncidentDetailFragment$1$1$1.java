/*
 * Shows the success message for an acknowledged incident, then queues the button update on the UI
 * thread.
 */
package com.newrelic.rpm.fragment;

import android.support.v7.app.AppCompatActivity;

import com.newrelic.rpm.view.NRCrouton;

import de.keyboardsurfer.android.widget.crouton.Style;

class IncidentDetailFragment$1$1$1 implements Runnable {

    final IncidentDetailFragment$1$1 callback;

    IncidentDetailFragment$1$1$1(IncidentDetailFragment$1$1 callback) {
        this.callback = callback;
    }

    public void run() {
        // Returns early once the fragment has no activity, since both the message and the
        // UI-thread hop need one.
        if (callback.listener.fragment.getActivity() == null) return;

        NRCrouton.showText((AppCompatActivity) callback.listener.fragment.getActivity(), callback.listener.fragment.mSuccessAcknowledgeString, Style.INFO);

        callback.listener.fragment.getActivity().runOnUiThread(new IncidentDetailFragment$1$1$1$1(this));
    }
}
