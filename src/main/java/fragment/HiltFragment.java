package fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di5.GlobalNavigator;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.feature.login.links.ParseLinkFragment;

import dagger.hilt.android.lifecycle.HiltViewModelFactoryProvider;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for ParseLinkFragment (res/layout/fragment_parse_link). Its layout is inflated from the id
 * passed to the Fragment constructor; its component is the hosting activity's (the app's graph);
 * its injected fields are set once, when it is first attached; its view models come from the
 * application's factory, with the fragment's arguments in their SavedStateHandle.
 */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {

    public boolean injected;

    public HiltFragment() {
        // The Fragment constructor that takes a layout id inflates that layout in onCreateView.
        super(2131558743);
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return ((GeneratedComponentManager<?>) requireActivity()).generatedComponent();
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ((HiltViewModelFactoryProvider) requireActivity().getApplication()).hiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both onAttach overloads can run for one attach; the flag keeps injection to a single
        // pass.
        if (!this.injected) {
            this.injected = true;
            // Field injection for ParseLinkFragment.
            // This cast assumes the instance is a ParseLinkFragment; any other subclass throws
            // ClassCastException here.
            ParseLinkFragment parseLinkFragment = (ParseLinkFragment) this;
            parseLinkFragment.router = GlobalNavigator.INSTANCE;
        }
    }

    @Override
    public final void _nr_setTrace(Trace trace) {
    }
}
