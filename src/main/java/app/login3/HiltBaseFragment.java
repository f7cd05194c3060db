package app.login3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import components.ComponentManagerOwner;
import app.di5.ActivityComponentImpl;
import app.di5.GlobalNavigator;
import factories.ViewModelFactories;
import app.lifecycle2.CloseUtils;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.feature.login.refreshtoken.RefreshTokenFragment;

import managers.ComponentContextWrapper;
import managers.ComponentManager;

public abstract class HiltBaseFragment extends Fragment implements ComponentManagerOwner, TraceFieldInterface {
    public ComponentContextWrapper componentManager;
    public boolean injected;
    public volatile ComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injectedFlag = false;

    public HiltBaseFragment() {
        super(2131558744);
    }

    /**
     * Double-checked locking: the volatile holder plus componentLock ensure that only one
     * ComponentManager is ever created, even when several threads call this at once.
     */
    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentManager(this);
                }
            }
        }

        return componentHolder.generatedComponent();
    }

    /**
     * Creates the context wrapper once per fragment. Later calls keep the first wrapper and the
     * first injected value.
     */
    public final void injectComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            injected = kotlin.collections.c_2.s(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only before attachment, when there is no base context and injected is
        // false. Otherwise it always returns the wrapper.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        injectComponent();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return ViewModelFactories.fragmentFactory(this, defaultFactory);
    }

    /**
     * Clones the inflater with a component-aware context so that inflated views see the same
     * wrapper.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void _nr_setTrace(Trace trace) {
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A null wrapper means this is the first attach.
        ComponentContextWrapper wrapper = componentManager;

        // A second attach must reach the same activity; attaching to a different one fails here.
        CloseUtils.checkState(
                wrapper == null || ComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        injectComponent();

        // Dependencies are injected only once per fragment instance
        if (!injectedFlag) {
            injectedFlag = true;
            HeaderBlockKt injector = (HeaderBlockKt) generatedComponent();
            RefreshTokenFragment refreshTokenFragment = (RefreshTokenFragment) this;
            ((ActivityComponentImpl) injector).getClass();
            refreshTokenFragment.authLauncher = GlobalNavigator.INSTANCE;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectComponent();

        if (!injectedFlag) {
            injectedFlag = true;
            HeaderBlockKt injector = (HeaderBlockKt) generatedComponent();
            RefreshTokenFragment refreshTokenFragment = (RefreshTokenFragment) this;
            ((ActivityComponentImpl) injector).getClass();
            refreshTokenFragment.authLauncher = GlobalNavigator.INSTANCE;
        }
    }
}
