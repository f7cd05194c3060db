/*
 * Builds the view binding for the fragment_login_error layout. Both inflate overloads end in bind,
 * which finds the ComposeView once by id and stores it with the root frame in final fields, so
 * later access needs no lookup.
 */
package com.newrelic.feature.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.newrelic.feature.login.R;

/**
 * View binding of res/layout/fragment_login_error.xml: a frame holding the ComposeView the fragment sets its
 * content on.
 */
public final class FragmentLoginErrorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComposeView composeView;

    private FragmentLoginErrorBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach; it uses a given parent only to make layout params
        // for the root, and the view is added below instead. Passing attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_login_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginErrorBinding bind(@NonNull View rootView) {
        ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.composeView);
        if (composeView == null) {
            // A layout without that id fails here, at bind time, with its resource name in the
            // message, rather than later on first use.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.composeView));
        }
        // The cast needs the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException.
        return new FragmentLoginErrorBinding((FrameLayout) rootView, composeView);
    }
}
