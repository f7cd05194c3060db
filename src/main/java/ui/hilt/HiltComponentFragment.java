package ui.hilt;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.lifecycle.HiltViewModelFactoryProvider;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the login web view screen (LoginWebViewFragment, res/layout/fragment_login_webview). Its layout is inflated from the id
 * passed to the Fragment constructor; its component is the hosting activity's (the app's graph); it
 * has no injected fields, so attaching only marks it injected once; its view models come from the
 * application's factory, with the fragment's arguments in their SavedStateHandle.
 */
public abstract class HiltComponentFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
    public boolean injected = false;

    public HiltComponentFragment() {
        super(2131558742);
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
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ((HiltViewModelFactoryProvider) requireActivity().getApplication()).hiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
