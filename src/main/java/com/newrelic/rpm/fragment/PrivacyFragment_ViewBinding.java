/*
 * Finds the privacy screen's web view and loading spinner under source and assigns them to the
 * fragment, throwing if either is missing or of the wrong type. unbind nulls both fields and drops
 * the target, and a second unbind throws IllegalStateException.
 */
package com.newrelic.rpm.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

public class PrivacyFragment_ViewBinding<T extends PrivacyFragment> implements Unbinder {
    protected T target;

    public PrivacyFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.nr_webview, "field 'mWebView'", WebView.class);
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.web_detail_spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebView = null;
        target.mSpinner = null;

        this.target = null;
    }
}
