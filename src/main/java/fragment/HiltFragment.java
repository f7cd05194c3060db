package fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di5.ActivityComponentImpl;
import app.di5.GlobalNavigator;
import app.lifecycle2.CloseUtils;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.feature.login.links.ParseLinkFragment;

import managers.ComponentContextWrapper;
import managers.ComponentManager;

import components.ComponentManagerOwner;

import viewmodel.ViewModelFactories;

/**
 * Base for ParseLinkFragment. It builds its component lazily, wraps the context so lookups reach
 * that component, and injects fields once on attach.
 */
public abstract class HiltFragment extends Fragment implements ComponentManagerOwner, TraceFieldInterface {

    public final Object componentLock;

    /**
     * Volatile is required for the double-checked read in generatedComponent; without it another
     * thread could see a partly built manager.
     */
    public volatile ComponentManager componentManager;

    public boolean contextInjected;

    public ComponentContextWrapper hiltContext;
    public boolean injected;

    public HiltFragment() {
        // The Fragment constructor that takes a layout id inflates that layout in onCreateView.
        super(2131558743);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The first null check skips the lock once the manager exists. The second, under the lock,
        // stops two threads each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initializeContext() {
        // The wrapper is created only once and reused on later attaches.
        if (this.hiltContext == null) {
            Context context = super.getContext();
            this.hiltContext = new ComponentContextWrapper(context, this);
            this.contextInjected = kotlin.collections.c_2.s(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While attached this returns the wrapper. After detach it does so only if contextInjected
        // was set at first init; otherwise null, as Fragment does.
        if (super.getContext() != null || this.contextInjected) {
            initializeContext();
            return this.hiltContext;
        }
        return null;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // Both onAttach overloads can run for one attach; the flag keeps injection to a single
        // pass.
        if (!this.injected) {
            this.injected = true;
            // Field injection for ParseLinkFragment.
            ParseLinkFragmentInjector injector = (ParseLinkFragmentInjector) generatedComponent();
            // This cast assumes the instance is a ParseLinkFragment; any other subclass throws
            // ClassCastException here.
            ParseLinkFragment parseLinkFragment = (ParseLinkFragment) this;
            ((ActivityComponentImpl) injector).getClass();
            parseLinkFragment.router = GlobalNavigator.INSTANCE;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.hiltContext;
        // Reattaching to a different activity would leave the wrapper over the old one, so this
        // check fails instead.
        CloseUtils.check(componentContextWrapper == null || ComponentManager.unwrap(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            // Field injection for ParseLinkFragment.
            ParseLinkFragmentInjector injector = (ParseLinkFragmentInjector) generatedComponent();
            ParseLinkFragment parseLinkFragment = (ParseLinkFragment) this;
            ((ActivityComponentImpl) injector).getClass();
            parseLinkFragment.router = GlobalNavigator.INSTANCE;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so the parent inflater is left unchanged; views inflated through
        // the clone see the component wrapper.
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void _nr_setTrace(Trace trace) {
    }
}
