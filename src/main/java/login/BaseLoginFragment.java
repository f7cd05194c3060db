package login;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.feature.login.R;
import com.newrelic.feature.login.saml.SamlFragment;

import app.di5.GlobalNavigator;
import dagger.hilt.android.lifecycle.HiltViewModelFactoryProvider;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the SAML screen (SamlFragment, res/layout/fragment_saml). Its layout is inflated from the id passed to the Fragment constructor;
 * its component is the hosting activity's (the app's graph); its injected fields are set once,
 * when it is first attached; its view models come from the application's factory, with the
 * fragment's arguments in their SavedStateHandle.
 */
public abstract class BaseLoginFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
    public boolean injected = false;

    public BaseLoginFragment() {
        super(R.layout.fragment_saml);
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
            SamlFragment fragment = (SamlFragment) this;
            fragment.navigator = GlobalNavigator.INSTANCE;
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ((HiltViewModelFactoryProvider) requireActivity().getApplication()).hiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
