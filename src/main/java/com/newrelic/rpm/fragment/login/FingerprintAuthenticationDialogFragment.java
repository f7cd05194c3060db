package com.newrelic.rpm.fragment.login;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Written from its caller (BaseLoginLogicFragment): created with newInstance (extras_email,
 * extras_pass), given a stage and shown; it answers its target fragment through FingerPrintListener.
 * Nothing in the tree describes the dialog's screens or its key handling (only its generated
 * injector and view binding), so only those members are here.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment {

    public enum Stage {
        OPT_IN, NEW_PASSWORD, FINGERPRINT
    }

    public interface FingerPrintListener {
        void onFailure(Exception exception);

        void onPasswordEncryptedAndSaved();

        void onPasswordDecrypted(String email, String decryptedPassword);

        void onCancel(boolean encrypted);
    }

    private Stage mStage = Stage.FINGERPRINT;

    public static FingerprintAuthenticationDialogFragment newInstance(Bundle args) {
        FingerprintAuthenticationDialogFragment fragment = new FingerprintAuthenticationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setStage(Stage stage) {
        mStage = stage;
    }
}
