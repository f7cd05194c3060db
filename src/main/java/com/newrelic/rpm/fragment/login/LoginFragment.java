/*
 * Login screen variant whose email input is an EmailAutoCompleteTextView, returned through
 * getEmailText to the inherited login logic. onCreateView inflates the layout, binds it with
 * ButterKnife and keeps the Unbinder in the inherited field for later release.
 */
package com.newrelic.rpm.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.greenhalolabs.emailautocompletetextview.EmailAutoCompleteTextView;
import com.newrelic.rpm.R;

public class LoginFragment extends BaseLoginLogicFragment {
    public static final String TAG = LoginFragment.class.getSimpleName();

    @BindView(R.id.login_email)
    EmailAutoCompleteTextView mEmailText;

    public static LoginFragment newInstance(Bundle args) {
        LoginFragment fragment = new LoginFragment();
        // Null arguments skip setArguments, leaving the fragment with no bundle rather than an
        // empty one.
        if(args != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public TextView getEmailText() {
        return mEmailText;
    }
}
