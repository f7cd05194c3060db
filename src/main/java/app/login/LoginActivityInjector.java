/*
 * Fills LoginActivity's injected fields from the application component when the activity's context
 * becomes available. BaseInjectedActivity's constructor registers it, the activity's injected flag
 * turns repeat calls into no-ops, and each field comes from a provider in the AppComponent held by
 * the activity component.
 */
package app.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.di5.AppComponent;
import app.di5.ViewModelKeysComponent;
import callbacks.AppCallbacks;
import preferences.DashboardPreferences;

import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.feature.login.LoginActivity;

public final class LoginActivityInjector implements OnContextAvailableListener {
    public final LoginActivity activity;

    public LoginActivityInjector(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        LoginActivity loginActivity = this.activity;
        if (loginActivity.injected) {
            return;
        }
        // Flag set before the providers are read, so a second callback returns early even if this
        // one throws partway.
        loginActivity.injected = true;
        // generatedComponent() creates the activity component on first use.
        AppComponent appComponent = ((ViewModelKeysComponent) loginActivity.generatedComponent()).module;
        // firebaseUuidProvider and sharedPrefsMigrator are both taken from deviceInfoProvider,
        // each through its own get() call.
        loginActivity.firebaseUuidProvider = (DashboardPreferences) appComponent.deviceInfoProvider.get();
        loginActivity.remoteConfigProvider = (AppCallbacks) appComponent.logsProvider.get();
        loginActivity.sharedPrefsMigrator = (DashboardPreferences) appComponent.deviceInfoProvider.get();
        loginActivity.accountProvider = (AccountProvider) appComponent.accountProvider.get();
    }
}
