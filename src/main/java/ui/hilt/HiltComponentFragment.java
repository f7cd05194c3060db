package ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.feature.login.webview.LoginWebViewFragment;

import app.lifecycle2.CloseUtils;

import hiltsupport.ComponentContextWrapper;
import hiltsupport.ComponentManager;
import hiltsupport.api.ComponentManagerOwner;
import hiltsupport.viewmodel.ViewModelFactories;

/**
 * Fragment base that hands out a component-wrapped context and injects at most once per instance.
 */
public abstract class HiltComponentFragment extends Fragment implements ComponentManagerOwner, TraceFieldInterface {
    /**
     * Volatile so the double-checked lock in getGeneratedComponent never exposes a half-built
     * holder to another thread.
     */
    public volatile ComponentManager componentHolder;
    public final Object componentLock = new Object();
    public ComponentContextWrapper componentManager;
    public boolean contextReady;
    public boolean injected = false;

    public HiltComponentFragment() {
        super(2131558742);
    }

    /**
     * The wrapper and contextReady are set together and only once. Later calls keep the first host
     * context.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new ComponentContextWrapper(super.getContext(), this);
            this.contextReady = kotlin.collections.c_2.s(super.getContext());
        }
    }

    @Override
    public final Object getGeneratedComponent() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new ComponentManager(this);
                }
            }
        }
        return this.componentHolder.getGeneratedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only before attachment, when contextReady was never set. Otherwise callers
        // get the wrapper, not the host context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }

        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper wrapper = this.componentManager;
        // Fails when the existing wrapper belongs to a different activity. Such a fragment must be
        // recreated, not reattached.
        CloseUtils.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Fragment.onAttach(Context) also calls this overload, so the flag keeps one attach from
        // injecting twice.
        if (this.injected) {
            return;
        }
        this.injected = true;
        AlertIssueDetailIncidentChartNrqlQuery_Companion generated = (AlertIssueDetailIncidentChartNrqlQuery_Companion) getGeneratedComponent();
        // Any subclass other than LoginWebViewFragment throws ClassCastException here.
        LoginWebViewFragment fragment = (LoginWebViewFragment) this;
        generated.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        AlertIssueDetailIncidentChartNrqlQuery_Companion generated = (AlertIssueDetailIncidentChartNrqlQuery_Companion) getGeneratedComponent();
        LoginWebViewFragment fragment = (LoginWebViewFragment) this;
        generated.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get the wrapped context, not the bare host one.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels created here go through the component's
        // factories.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void _nr_setTrace(Trace trace) {
    }
}
