/*
 * Retrofit callback for the acknowledge request. A successful response hands off to a runnable on
 * the UI thread, which shows a success message and disables the button. An unsuccessful status or
 * a failed call shows the failure message instead.
 */
package com.newrelic.rpm.fragment;

import android.support.v7.app.AppCompatActivity;

import com.newrelic.rpm.model.core.IncidentModel;
import com.newrelic.rpm.view.NRCrouton;

import de.keyboardsurfer.android.widget.crouton.Style;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IncidentDetailFragment$1$1 implements Callback<IncidentModel> {

    final IncidentDetailFragment$1 listener;

    IncidentDetailFragment$1$1(IncidentDetailFragment$1 listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<IncidentModel> call, Response<IncidentModel> response) {
        // Nothing is shown if the fragment has been detached by the time the response arrives, so
        // no missing activity is touched.
        if (listener.fragment.isAdded()) {
            if (response.isSuccessful())
                listener.fragment.getActivity().runOnUiThread(new IncidentDetailFragment$1$1$1(this));
            else
                NRCrouton.showText((AppCompatActivity) listener.fragment.getActivity(), listener.fragment.mAcknowledgeFailedString, Style.INFO);
        }
    }

    @Override
    public void onFailure(Call<IncidentModel> call, Throwable t) {
        if (listener.fragment.isAdded())
            NRCrouton.showText((AppCompatActivity) listener.fragment.getActivity(), listener.fragment.mAcknowledgeFailedString, Style.INFO);
    }
}
