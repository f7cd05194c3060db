/*
 * Handles a dialog button click in one of three ways, chosen by kind. Kinds 0 and 1 resubmit the
 * email held by a ShowEnvironmentDialog through the LoginEmailFragment's view model, and every
 * other kind opens a URL. target and payload are untyped, so each branch casts them to what it
 * needs. A mismatched pair fails with ClassCastException only when the button is clicked.
 */
package app.login.navigation;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.newrelic.feature.login.email.LoginEmailFragment;

/**
 * Dialog button listener for the login email dialogs and the link dialog.
 */
public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;
    
    public LoginDialogClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
    
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final Object target = this.target;
        Object payload = this.payload;
        // In kinds 0 and 1, target must be a LoginEmailFragment and payload a ShowEnvironmentDialog.
        // The two differ only in the staging flag passed to submitEmail.
        switch (this.kind) {
            case 0:
                ((LoginEmailFragment) target).getViewModel().submitEmail(((ShowEnvironmentDialog) payload).getEmail(), true);
                dialogInterface.dismiss();
                return;
            case 1:
                ((LoginEmailFragment) target).getViewModel().submitEmail(((ShowEnvironmentDialog) payload).getEmail(), false);
                dialogInterface.dismiss();
                return;
            default:
                // For other kinds, payload must be a URL string and target a FragmentActivity. The
                // VIEW intent goes through a chooser titled by a string resource, then the dialog
                // is dismissed and the task is finished and removed.
                final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String) payload));
                FragmentActivity fragmentActivity = (FragmentActivity) target;
                fragmentActivity.startActivity(Intent.createChooser(intent, fragmentActivity.getString(2131887115)));
                dialogInterface.dismiss();
                ((FragmentActivity) target).finishAndRemoveTask();
                return;
        }
    }
}
