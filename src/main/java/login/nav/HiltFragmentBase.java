package login.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.feature.login.startup.StartupFragment;

import app.lifecycle2.CloseUtils;
import managers.ComponentContextWrapper;
import managers.ComponentManager;
import components.ComponentManagerOwner;
import viewmodels.ViewModelFactories;

/**
 * Fragment base that builds its component lazily and hands out a context wrapper tied to that
 * component.
 */
public abstract class HiltFragmentBase extends Fragment implements ComponentManagerOwner, TraceFieldInterface {

    public volatile ComponentManager componentHolder;
    public final Object componentLock;
    @Nullable
    public ComponentContextWrapper componentManager;
    public boolean contextReady;
    public boolean injected = false;

    @Override
    public final void _nr_setTrace(Trace trace) { }

    /**
     * Passes a layout resource id to the Fragment constructor, so the view is inflated from it by
     * default.
     */
    public HiltFragmentBase() {
        super(2131558746);
        this.componentLock = new Object();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock ensures only one is created.
        if (componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    componentHolder = new ComponentManager(this);
                }
            }
        }

        return componentHolder.generatedComponent();
    }

    /**
     * Builds the wrapper only once; later calls keep the first wrapper even if the fragment is
     * attached again.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            this.contextReady = kotlin.collections.c_2.s(super.getContext());
        }
    }

    @Nullable
    public Context getContext() {
        // Before attach there is no base context, so null is returned unless contextReady was
        // already set.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            initComponentManager();
            return componentManager;
        }
    }

    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapper linked to it rather than the plain
        // one.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.initComponentManager();
        // The flag limits the component lookup to the first attach; both onAttach overloads share
        // it.
        if (!this.injected) {
            this.injected = true;
            FragmentComponent fc = ((FragmentComponent) generatedComponent());
            StartupFragment fragment = (StartupFragment) this;
            fc.getClass();
        }
    }

    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        final ComponentContextWrapper contextWrapper = this.componentManager;
        // Reattaching to a different activity fails here, since the existing wrapper still points
        // at the old one.
        CloseUtils.checkState(
            contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.initComponentManager();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent fc = ((FragmentComponent) generatedComponent());
            StartupFragment fragment = (StartupFragment) this;
            fc.getClass();
        }
    }
}
