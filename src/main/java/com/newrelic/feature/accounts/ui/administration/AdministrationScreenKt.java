/*
 * Shows the administration screen. AdministrationRoute takes a view model from the Hilt factory
 * when none is supplied, then passes the back callback, an openLink callback bound to the view
 * model, and the view model's current state to AdministrationScreen. AdministrationScreen opens a
 * URL in the default browser when the state it gets is an OpenLink, and draws its content inside
 * NrBackground. Each function wraps its body in a Compose restart group and registers a lambda
 * that reruns it with the same arguments, so recomposition can call it again without its parent.
 */
package com.newrelic.feature.accounts.ui.administration;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.newrelic.core.ext.AndroidExtensionsKt;
import com.newrelic.core.ui.BackgroundKt2;

import compose2.ComposeStability;

import kotlin.jvm.functions.Function0;

/* compiled from: AdministrationScreen.kt */
public abstract class AdministrationScreenKt {
    /**
     * i carries the caller's Compose change flags; its bits decide whether function0 is checked
     * for change and whether the view model is looked up here.
     */
    public static final void AdministrationRoute(Function0 function0, AdministrationViewModel administrationViewModel, Composer composer, int i) {
        AdministrationViewModel administrationViewModel2;
        int i2;
        Composer startRestartGroup = composer.startRestartGroup(443037183);
        // the view model parameter is always marked as defaulted
        int i3 = ((i & 14) == 0 ? (startRestartGroup.changedInstance(function0) ? 4 : 2) | i : i) | 16;
        // Because i3 always has 16 set, (i3 & 91) equals 18 only when function0 reads unchanged
        // (2) and no other masked bit is set; then, if the composer allows skipping, the passed-in
        // view model is kept.
        if ((i3 & 91) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            administrationViewModel2 = administrationViewModel;
        } else {
            startRestartGroup.startDefaults();
            // A view model is fetched when the low bit of i is clear or the composer reports its
            // defaults invalid; otherwise the passed-in one is reused.
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                // Without an owner in LocalViewModelStoreOwner there is nowhere to hold the view
                // model, so composition fails with IllegalStateException.
                if (viewModelStoreOwner != null) {
                    ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, startRestartGroup, 0);
                    startRestartGroup.startReplaceableGroup(1729797275);
                    // The owner's default creation extras are used when it provides them,
                    // otherwise empty extras; the Hilt factory builds the instance, and later
                    // compositions get back the one the owner already holds.
                    AdministrationViewModel administrationViewModel3 = (AdministrationViewModel) ViewModelKt.viewModel(AdministrationViewModel.class, viewModelStoreOwner, (String) null, createHiltViewModelFactory, viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, startRestartGroup, 36936, 0);
                    startRestartGroup.endReplaceableGroup();
                    startRestartGroup.endReplaceableGroup();
                    // Since -113 is ~112, this clears the view model's slot, so the flags passed
                    // on describe only function0.
                    i2 = i3 & -113;
                    administrationViewModel2 = administrationViewModel3;
                } else {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                i2 = i3 & -113;
                administrationViewModel2 = administrationViewModel;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(443037183, i2, -1, "com.newrelic.feature.accounts.ui.administration.AdministrationRoute (AdministrationScreen.kt:27)");
            }
            // Only i2 & 14, function0's flags, is forwarded; the screen checks the other two
            // arguments itself.
            AdministrationScreen(function0, new AdministrationScreenKt$AdministrationRoute$1(0, administrationViewModel2, AdministrationViewModel.class, "openLink", "openLink()V", 0), (ComposeStability) administrationViewModel2.state.getValue(), startRestartGroup, i2 & 14);
            // The link has been opened with this state; setting it back to null keeps a
            // recomposition or a recreated screen from opening it again.
            administrationViewModel2.state.setValue(null);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new AdministrationScreenKt$AdministrationRoute$2(function0, administrationViewModel2, i));
        }
    }

    /**
     * function02 is the open-link action handed to the content; composeStability is the view
     * model's state and can be null once the route has reset it.
     */
    public static final void AdministrationScreen(final Function0 function0, final Function0 function02, final ComposeStability composeStability, Composer composer, final int i) {
        int i2;
        Composer startRestartGroup = composer.startRestartGroup(2006605073);
        // Each parameter has its own three-bit slot (masks 14, 112, 896); where the caller gave
        // none, the composer's check sets the upper bit (4, 32, 256) for changed or the lower (2,
        // 16, 128) for unchanged.
        if ((i & 14) == 0) {
            i2 = (startRestartGroup.changedInstance(function0) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= startRestartGroup.changedInstance(function02) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= startRestartGroup.changed(composeStability) ? 256 : 128;
        }
        // 2 + 16 + 128 = 146, so the body is skipped only when all three arguments read unchanged
        // and the composer allows skipping.
        if ((i2 & 731) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2006605073, i2, -1, "com.newrelic.feature.accounts.ui.administration.AdministrationScreen (AdministrationScreen.kt:36)");
            }
            Context context = (Context) startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Null or any other state opens nothing; the browser is launched during composition
            // each time the body runs with an OpenLink state.
            if (composeStability instanceof AdministrationViewModel.State.OpenLink) {
                AndroidExtensionsKt.openLinkInDefaultBrowser(context, ((AdministrationViewModel.State.OpenLink) composeStability).getUrl());
            }
            BackgroundKt2.NrBackground(null, ComposableLambdaKt.rememberComposableLambda(-1610489935, true, new AdministrationScreenKt$AdministrationScreen$1(function0, function02), startRestartGroup, 54), startRestartGroup, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        final ComposeStability composeStability2 = composeStability;
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The original i is passed back so the change flags are worked out afresh on restart.
            endRestartGroup.updateScope(new AdministrationScreenKt$AdministrationScreen$2(function0, function02, composeStability2, i));
        }

    }
}
