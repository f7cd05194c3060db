package app.login.navigation;

import android.content.DialogInterface;

import com.newrelic.common.NRLogger;
import com.newrelic.core.account.AppUpdateManager;
import com.newrelic.core.ext.AndroidExtensionsKt;
import com.newrelic.feature.login.email.LoginEmailFragment;

import kotlin.reflect.KProperty;

/**
 * Dialog listener that dismisses the dialog or forwards the click, depending on its kind.
 */
public final class SimpleDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public SimpleDialogClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kinds 0 and 1 behave the same and only dismiss the dialog.
        switch (this.kind) {
            case 0:
                KProperty[] kPropertyArr = LoginEmailFragment.propertyReferences;
                dialogInterface.dismiss();
                return;
            case 1:
                KProperty[] kPropertyArr2 = LoginEmailFragment.propertyReferences;
                dialogInterface.dismiss();
                return;
            // Kinds 2 and 3 pass the dialog and button on without dismissing it.
            case 2:
                NRLogger.onErrorDialogButtonClicked(dialogInterface, i);
                return;
            case 3:
                AppUpdateManager.onDeferClicked(dialogInterface, i);
                return;
            // Any other kind, negative ones included, ends up here.
            default:
                AndroidExtensionsKt.onDialogClick(dialogInterface, i);
                return;
        }
    }
}
