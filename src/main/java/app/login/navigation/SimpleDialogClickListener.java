package app.login.navigation;

import android.content.DialogInterface;

import analytics.AnalyticsEvents;
import app.analytics.AnalyticsEvents2;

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
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            // Kind 2 is NRLogger's generic error dialog button: it does nothing.
            case 2:
                return;
            // Kind 3 is AppUpdateManager's "later" button.
            case 3:
                AnalyticsEvents2.recordEvent(AnalyticsEvents.APP_UPDATE_LATER_CLICKED);
                dialogInterface.dismiss();
                return;
            // Any other kind, negative ones included, ends up here (AndroidExtensions' "Ok" button).
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
