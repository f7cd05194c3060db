package com.newrelic.rpm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import icepick.Icepick;
import icepick.State;

/**
 * Written from its callers in the older activities: NRMainActivity shows it, with the message in
 * "extras_empty_message", while the drawer has no data yet; its Icepick piece keeps that message.
 * No layout describes it, so the message is shown in a plain centred text.
 */
public class EmptyFragment extends Fragment {

    public static final String TAG = EmptyFragment.class.getSimpleName();

    @State
    String message;

    public static EmptyFragment newInstance(Bundle args) {
        EmptyFragment fragment = new EmptyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            message = getArguments().getString("extras_empty_message");
        }
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(message);
        return text;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }
}
