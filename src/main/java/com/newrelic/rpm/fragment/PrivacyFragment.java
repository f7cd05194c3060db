package com.newrelic.rpm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.newrelic.rpm.R;

/**
 * Written from its callers (NRMainActivity, NRIncidentDetailActivity): created with newInstance
 * and named by TAG; it shows the privacy policy page (the string resource privacy_url) in a
 * WebView.
 */
public class PrivacyFragment extends Fragment {

    public static final String TAG = PrivacyFragment.class.getSimpleName();

    WebView mWebView;

    public static PrivacyFragment newInstance(Bundle args) {
        PrivacyFragment fragment = new PrivacyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(getActivity());
        mWebView.loadUrl(getString(R.string.privacy_url));
        return mWebView;
    }
}
