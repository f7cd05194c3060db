/*
 * Handles clicks for several dialogs with one listener class, where the `which` value given at
 * construction picks the action and how the fragment is cast. Values 0 and 2 treat the fragment as
 * a ParseLinkFragment, hand its activity to the fragment's GlobalNavigator and then dismiss the
 * dialog. Value 1 navigates the ParseLinkFragment's NavController to the startup destination with
 * an Intent whose add_user_key extra is true, and leaves the dialog open. Any other value treats
 * the fragment as a StartupFragment: it dismisses the dialog, opens wireless settings and finishes
 * the activity.
 */
package fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import app.di5.GlobalNavigator;

import com.newrelic.feature.login.links.ParseLinkFragment;
import com.newrelic.feature.login.startup.StartupFragment;
import com.newrelic.feature.login.startup.StartupFragmentConfig;

import kotlin.reflect.KProperty;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    /**
     * Must match the fragment's type: 0 to 2 need a ParseLinkFragment and anything else needs a
     * StartupFragment, or the cast in onClick throws ClassCastException.
     */
    public final int which;

    public DialogClickListener(Fragment fragment, int i) {
        this.which = i;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        Fragment fragment = this.fragment;
        // The stored value decides the branch; the button index passed to onClick is not read.
        switch (this.which) {
            case 0:
                ParseLinkFragment parseLinkFragment = (ParseLinkFragment) fragment;
                GlobalNavigator globalNavigator = parseLinkFragment.router;
                if (globalNavigator == null) {
                    globalNavigator = null;
                }
                globalNavigator.navigate(parseLinkFragment.requireActivity(), null);
                dialog.dismiss();
                return;
            case 1:
                KProperty[] parseLinkProperties = ParseLinkFragment.delegatedProperties;
                FragmentKt.findNavController((ParseLinkFragment) fragment).navigate(new StartupDirections(new StartupFragmentConfig(new Intent().putExtra("add_user_key", true))));
                return;
            case 2:
                ParseLinkFragment parseLinkFragment2 = (ParseLinkFragment) fragment;
                GlobalNavigator globalNavigator2 = parseLinkFragment2.router;
                if (globalNavigator2 == null) {
                    globalNavigator2 = null;
                }
                globalNavigator2.navigate(parseLinkFragment2.requireActivity(), null);
                dialog.dismiss();
                return;
            default:
                KProperty[] startupProperties = StartupFragment.delegatedProperties;
                dialog.dismiss();
                // getActivity() is read and null-checked twice, so a detached fragment skips both
                // the settings launch and finish().
                Activity activity = ((StartupFragment) fragment).getActivity();
                if (activity != null) {
                    activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                }
                Activity activity2 = ((StartupFragment) fragment).getActivity();
                if (activity2 == null) {
                    return;
                }
                activity2.finish();
                return;
        }
    }
}
