/*
 * Login screen variant whose email input is a plain EditText, exposed to the inherited login logic
 * through getEmailText. onCreateView inflates the layout without attaching it to the container and
 * binds it with ButterKnife, keeping the Unbinder in the inherited unbinder field.
 */
package com.newrelic.rpm.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.rpm.R;

public class EditTextLoginFragment extends BaseLoginLogicFragment {
    public static final String TAG = EditTextLoginFragment.class.getSimpleName();

    @BindView(R.id.login_email)
    EditText mEmailText;

    public static EditTextLoginFragment newInstance(Bundle args) {
        EditTextLoginFragment fragment = new EditTextLoginFragment();
        // With null arguments setArguments is never called, so the fragment keeps no argument
        // bundle at all.
        if(args != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_text_login, container, false);
        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public TextView getEmailText() {
        return mEmailText;
    }
}
