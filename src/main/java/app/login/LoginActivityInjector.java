package app.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.callbacks.AppCallbacks;
import app.dashboard.DashboardPreferences;
import app.di5.AppComponent;
import app.di5.ViewModelKeysComponent;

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
        // The flag makes injection run once, even if the context-available callback fires again.
        if (loginActivity.injected) {
            return;
        }
        loginActivity.injected = true;
        // a() creates the component on first use; the casts fail unless it is a
        // LoginActivityComponent that is also a ViewModelKeysComponent.
        AppComponent appComponent = ((ViewModelKeysComponent) ((LoginActivityComponent) loginActivity.a())).module;
        loginActivity.firebaseUuidProvider = (DashboardPreferences) appComponent.deviceInfoProvider.get();
        loginActivity.remoteConfigProvider = (AppCallbacks) appComponent.logsProvider.get();
        loginActivity.sharedPrefsMigrator = (DashboardPreferences) appComponent.deviceInfoProvider.get();
        loginActivity.accountProvider = (AccountProvider) appComponent.accountProvider.get();
    }
}
