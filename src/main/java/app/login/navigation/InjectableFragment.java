package app.login.navigation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.common.network.NetworkConnectionMonitor;
import com.newrelic.feature.login.email.LoginEmailFragment;
import com.newrelic.network.di.NetworkModule_ProvideConnectivityManagerFactory;

import app.di5.GlobalNavigator;
import dagger.hilt.android.lifecycle.HiltViewModelFactoryProvider;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the email screen (LoginEmailFragment, res/layout/fragment_login_email). Its layout is inflated from the id passed to the Fragment constructor;
 * its component is the hosting activity's (the app's graph); its injected fields are set once,
 * when it is first attached; its view models come from the application's factory, with the
 * fragment's arguments in their SavedStateHandle.
 */
public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
    public boolean injected = false;

    public InjectableFragment() {
        super(2131558740);
    }

    @Override
    public final void _nr_setTrace(Trace trace) {
    }

    @Override
    public final Object generatedComponent() {
        return ((GeneratedComponentManager<?>) requireActivity()).generatedComponent();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!this.injected) {
            this.injected = true;
            LoginEmailFragment fragment = (LoginEmailFragment) this;
            fragment.ssoLauncher = GlobalNavigator.INSTANCE;
            fragment.networkConnectionMonitor = new NetworkConnectionMonitor(
                    NetworkModule_ProvideConnectivityManagerFactory.provideConnectivityManager(context.getApplicationContext()));
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ((HiltViewModelFactoryProvider) requireActivity().getApplication()).hiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
