/*
 * Finishes the activity hosting a LoginEmailFragment when back is pressed. The callback is created
 * enabled by super(true), so it takes back presses as soon as it is registered.
 */
package app.login.navigation;

import androidx.activity.OnBackPressedCallback;

import com.newrelic.feature.login.email.LoginEmailFragment;

/**
 * Handles back presses by finishing the fragment's activity.
 */
public final class ExitOnBackPressedCallback extends OnBackPressedCallback {
    public final LoginEmailFragment fragment;

    public ExitOnBackPressedCallback(LoginEmailFragment loginEmailFragment) {
        super(true);
        this.fragment = loginEmailFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        this.fragment.requireActivity().finish();
    }
}
