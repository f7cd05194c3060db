package com.newrelic.rpm.fragment.login;

import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.support.v4.app.Fragment;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.newrelic.rpm.R;
import com.newrelic.rpm.dao.LoginDAO;
import com.newrelic.rpm.fragment.AlertDialogFragment;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.login.NRUser;
import com.newrelic.rpm.model.login.LoginBody;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.login.LoginUtils;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.Unbinder;
import icepick.State;

/**
 * Written from its subclass BaseLoginLogicFragment (and LoginFragment, EditTextLoginFragment) and
 * its generated view binding: the login form's views and the layouts the login flow switches
 * between (email, then password; an email code; refreshing a token; progress), the login state it
 * keeps, and the login button, which first asks for the email's authentication type and then logs
 * in with the password.
 */
public abstract class BaseLoginUIFragment extends Fragment {

    @Inject
    LoginDAO loginDAO;
    @Inject
    GlobalPreferences mPrefs;
    @Inject
    EventBus bus;
    @Inject
    ContentResolver contentResolver;
    @Inject
    Gson gson;
    @Inject
    FingerprintManagerCompat fingerprintManager;
    @Inject
    KeyguardManager keyguardManager;

    @BindView(R.id.login_text)
    TextView mLoginText;
    @BindView(R.id.login_input_layout)
    View mLoginParent;
    @BindView(R.id.login_button)
    Button mLoginButton;
    @BindView(R.id.login_no_password)
    TextView mNoPassText;
    @BindView(R.id.login_password)
    TextView mPasswordText;
    @BindView(R.id.login_privacy_policy)
    TextView mPrivacyButton;
    @BindView(R.id.login_image)
    ImageView mImageView;
    @BindView(R.id.login_spinner_layout)
    RelativeLayout mSpinner;
    @BindString(R.string.next)
    String loginButtonString;
    @BindString(R.string.i_dont_have_a_password)
    String noPassButtonString;
    @BindString(R.string.refreshing_token)
    String refreshingString;
    @BindString(R.string.login_with_exisitng_account)
    String loginTextString;

    @State
    boolean isFirst;
    @State
    boolean shouldGoBack;
    @State
    int passwordVisibility;
    @State
    boolean isEmailLogin;
    @State
    boolean isNotificationLogin;
    @State
    boolean isSwitchAccounts;
    @State
    String mLoginType;
    LoginBody mLoginBody;
    @State
    NRAccount mAccountToSwitchTo;
    @State
    NRUser mUserToSwitchTo;

    AlertDialogFragment mAlertFrag;
    Unbinder unbinder;

    /** The email field of the subclass's layout. */
    public abstract TextView getEmailText();

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoginButton.setOnClickListener(v -> onLoginClicked());
        mPasswordText.setVisibility(passwordVisibility);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * First the email's authentication type is asked for (the answer shows the password field,
     * starts an email login or opens the SAML page); once the password shows, it logs in.
     */
    void onLoginClicked() {
        String email = getEmailText().getText().toString();
        mLoginButton.setEnabled(false);
        showProgressSpinner();
        if (isFirst) {
            isFirst = false;
            loginDAO.getRegistrationType(email);
        } else {
            String accountId = mAccountToSwitchTo != null ? String.valueOf(mAccountToSwitchTo.getAccountId()) : null;
            loginDAO.login(LoginUtils.getLoginBody(email, mPasswordText.getText().toString(), "", accountId));
        }
    }

    /** The email form: email and button, no password yet. */
    void setupNormalLayout() {
        isFirst = true;
        passwordVisibility = View.GONE;
        mPasswordText.setVisibility(View.GONE);
        mLoginParent.setVisibility(View.VISIBLE);
        mLoginButton.setVisibility(View.VISIBLE);
        mLoginButton.setEnabled(true);
        mLoginButton.setText(loginButtonString);
        mNoPassText.setVisibility(View.VISIBLE);
        mNoPassText.setText(noPassButtonString);
        mLoginText.setText(loginTextString);
        hideProgressSpinner();
    }

    /** Back to the start of the login form. */
    void resetLayout() {
        mPasswordText.setText("");
        setupNormalLayout();
    }

    /** The email and the password field. */
    void setupEmailPassWordLayout() {
        setupNormalLayout();
        showPassword();
    }

    /** The password field shows under the email. */
    void showPassword() {
        isFirst = false;
        passwordVisibility = View.VISIBLE;
        mPasswordText.setVisibility(View.VISIBLE);
        mPasswordText.requestFocus();
    }

    /** A wrong password: the password field is emptied to try again. */
    void setPasswordFailedLayout() {
        mPasswordText.setText("");
        showPassword();
        mLoginButton.setEnabled(true);
        hideProgressSpinner();
    }

    /** Logging in with an emailed code: only progress shows. */
    void setUpEmailAuthLayout() {
        mLoginButton.setVisibility(View.GONE);
        mLoginParent.setVisibility(View.GONE);
        mNoPassText.setVisibility(View.INVISIBLE);
        showProgressSpinner();
    }

    /** Refreshing the saved token: only the message and progress show. */
    void setupRefreshLayout() {
        mLoginButton.setVisibility(View.GONE);
        mLoginParent.setVisibility(View.GONE);
        mNoPassText.setVisibility(View.INVISIBLE);
        mLoginText.setText(refreshingString);
        showProgressSpinner();
    }

    void showProgressSpinner() {
        if (mSpinner != null) {
            mSpinner.setVisibility(View.VISIBLE);
        }
    }

    void hideProgressSpinner() {
        if (mSpinner != null) {
            mSpinner.setVisibility(View.GONE);
        }
    }
}
