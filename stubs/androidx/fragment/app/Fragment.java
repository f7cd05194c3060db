// Stand-in for androidx.fragment.app.Fragment (fragment, an AAR): a Fragment with its own
// lifecycle, a view lifecycle (viewLifecycleOwner / viewLifecycleOwnerLiveData), ViewModelStore,
// SavedStateRegistry, arguments, a child FragmentManager and activity-result registration, moved
// through its states by FragmentManager as the real one (onAttach, onCreate, onCreateView — the
// layout given to the constructor is inflated —, onViewCreated, onStart, onResume and back down).
package androidx.fragment.app;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.AndroidDefaultViewModelFactory;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class Fragment implements ComponentCallbacks, LifecycleOwner, ViewModelStoreOwner,
        HasDefaultViewModelProviderFactory, SavedStateRegistryOwner, ActivityResultCaller {

    static final int INITIALIZING = 0;
    static final int ATTACHED = 1;
    static final int CREATED = 2;
    static final int VIEW_CREATED = 3;
    static final int STARTED = 4;
    static final int RESUMED = 5;

    int mState = INITIALIZING;
    Bundle mArguments;
    Bundle mSavedFragmentState;
    String mWho = UUID.randomUUID().toString();
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    FragmentActivity mHost;
    Fragment mParentFragment;
    int mFragmentId;
    int mContainerId;
    String mTag;
    ViewGroup mContainer;
    View mContainerView;
    View mView;
    boolean mAdded;
    boolean mRemoving;
    boolean mDetached;
    boolean mHidden;
    boolean mInLayout;
    boolean mCalled;
    boolean mMenuVisible = true;
    boolean mHasMenu;
    boolean mRetainInstance;
    private final int mContentLayoutId;

    private LifecycleRegistry mLifecycleRegistry;
    private final SavedStateRegistryController mSavedStateRegistryController;
    FragmentViewLifecycleOwner mViewLifecycleOwner;
    private final MutableLiveData<LifecycleOwner> mViewLifecycleOwnerLiveData = new MutableLiveData<>();
    private ViewModelStore mViewModelStore;
    private ViewModelProvider.Factory mDefaultFactory;
    private final AtomicInteger mNextLocalRequestCode = new AtomicInteger();

    public static class InstantiationException extends RuntimeException {
        public InstantiationException(String msg, Exception cause) { super(msg, cause); }
    }

    public Fragment() {
        this(0);
    }

    public Fragment(int contentLayoutId) {
        mContentLayoutId = contentLayoutId;
        mLifecycleRegistry = LifecycleRegistry.Companion.createUnsafe(this);
        mSavedStateRegistryController = SavedStateRegistryController.create(this);
        mSavedStateRegistryController.performAttach();
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    public static Fragment instantiate(Context context, String fname) { return instantiate(context, fname, null); }

    public static Fragment instantiate(Context context, String fname, Bundle args) {
        Fragment f = new FragmentFactory().instantiate(context.getClassLoader(), fname);
        if (args != null) f.setArguments(args);
        return f;
    }

    // ---- owners ----

    @Override public Lifecycle getLifecycle() { return mLifecycleRegistry; }

    public LifecycleOwner getViewLifecycleOwner() {
        if (mViewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this
                + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        return mViewLifecycleOwner;
    }

    public LiveData<LifecycleOwner> getViewLifecycleOwnerLiveData() { return mViewLifecycleOwnerLiveData; }

    @Override public ViewModelStore getViewModelStore() {
        if (mFragmentManager == null) throw new IllegalStateException("Can't access ViewModels from detached fragment");
        if (mViewModelStore == null) mViewModelStore = mFragmentManager.viewModelStoreFor(this);
        return mViewModelStore;
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        if (mFragmentManager == null) throw new IllegalStateException("Can't access ViewModels from detached fragment");
        if (mDefaultFactory == null) {
            Context ctx = requireContext().getApplicationContext();
            mDefaultFactory = new AndroidDefaultViewModelFactory(ctx instanceof Application ? (Application) ctx : null, this, getArguments());
        }
        return mDefaultFactory;
    }

    @Override public CreationExtras getDefaultViewModelCreationExtras() {
        Application app = null;
        Context ctx = getContext();
        if (ctx != null && ctx.getApplicationContext() instanceof Application) app = (Application) ctx.getApplicationContext();
        return AndroidDefaultViewModelFactory.extrasFor(app, this, this, getArguments());
    }

    @Override public SavedStateRegistry getSavedStateRegistry() { return mSavedStateRegistryController.getSavedStateRegistry(); }

    // ---- identity and state ----

    public final int getId() { return mFragmentId; }
    public final String getTag() { return mTag; }

    public void setArguments(Bundle args) {
        if (mFragmentManager != null && mFragmentManager.isStateSaved()) throw new IllegalStateException("Fragment already added and state has been saved");
        mArguments = args;
    }

    public final Bundle getArguments() { return mArguments; }

    public final Bundle requireArguments() {
        if (mArguments == null) throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        return mArguments;
    }

    public Context getContext() { return mHost; }

    public final Context requireContext() {
        Context c = getContext();
        if (c == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return c;
    }

    public final FragmentActivity getActivity() { return mHost; }

    public final FragmentActivity requireActivity() {
        FragmentActivity a = getActivity();
        if (a == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return a;
    }

    public final Object getHost() { return mHost; }

    public final Resources getResources() { return requireContext().getResources(); }
    public final CharSequence getText(int resId) { return getResources().getText(resId); }
    public final String getString(int resId) { return getResources().getString(resId); }
    public final String getString(int resId, Object... formatArgs) { return getResources().getString(resId, formatArgs); }

    @Deprecated public final FragmentManager getFragmentManager() { return mFragmentManager; }

    public final FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return mFragmentManager;
    }

    /**
     * Unlike the library, which throws IllegalStateException while the fragment has no host, this
     * creates a FragmentManager on first call even before attach or after performDetach, and
     * leaves it without a controller when mHost is null.
     */
    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager();
            if (mHost != null) mChildFragmentManager.attachController(mHost, this);
        }
        return mChildFragmentManager;
    }

    public final Fragment getParentFragment() { return mParentFragment; }

    public final Fragment requireParentFragment() {
        if (mParentFragment == null) throw new IllegalStateException("Fragment " + this + " is not a child Fragment, it is directly attached to " + getContext());
        return mParentFragment;
    }

    public final boolean isAdded() { return mHost != null && mAdded; }
    public final boolean isDetached() { return mDetached; }
    public final boolean isRemoving() { return mRemoving; }
    public final boolean isInLayout() { return mInLayout; }
    public final boolean isResumed() { return mState >= RESUMED; }
    public final boolean isVisible() { return isAdded() && !isHidden() && mView != null && mView.getWindowToken() != null && mView.getVisibility() == View.VISIBLE; }
    public final boolean isHidden() { return mHidden; }
    public final boolean isStateSaved() { return mFragmentManager != null && mFragmentManager.isStateSaved(); }

    public void setHasOptionsMenu(boolean hasMenu) { mHasMenu = hasMenu; }
    public void setMenuVisibility(boolean menuVisible) { mMenuVisible = menuVisible; }
    @Deprecated public void setRetainInstance(boolean retain) { mRetainInstance = retain; }
    public final boolean getRetainInstance() { return mRetainInstance; }

    public View getView() { return mView; }

    public final View requireView() {
        View v = getView();
        if (v == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return v;
    }

    /**
     * Each call asks onGetLayoutInflater again; the library keeps the inflater from the first call
     * and returns that one afterwards.
     */
    public final LayoutInflater getLayoutInflater() { return performGetLayoutInflater(mSavedFragmentState); }

    // ---- callbacks ----

    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) { mCalled = true; }
    public void onAttachFragment(Fragment childFragment) {}

    public void onAttach(Context context) {
        mCalled = true;
        Activity a = mHost;
        if (a != null) {
            mCalled = false;
            onAttach(a);
        }
    }

    @Deprecated public void onAttach(Activity activity) { mCalled = true; }

    public void onCreate(Bundle savedInstanceState) { mCalled = true; }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (mHost == null) throw new IllegalStateException("onGetLayoutInflater() cannot be executed until the Fragment is attached to the FragmentManager.");
        // The activity's inflater is cloned as it is; the library also installs the child
        // FragmentManager's factory, so here a fragment tag in this fragment's layout is not
        // handled by the child manager.
        return mHost.getLayoutInflater().cloneInContext(mHost);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentLayoutId != 0) return inflater.inflate(mContentLayoutId, container, false);
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {}
    @Deprecated public void onActivityCreated(Bundle savedInstanceState) { mCalled = true; }
    public void onViewStateRestored(Bundle savedInstanceState) { mCalled = true; }
    public void onStart() { mCalled = true; }
    public void onResume() { mCalled = true; }
    public void onSaveInstanceState(Bundle outState) {}
    public void onHiddenChanged(boolean hidden) {}
    @Override public void onConfigurationChanged(Configuration newConfig) { mCalled = true; }
    public void onPause() { mCalled = true; }
    public void onStop() { mCalled = true; }
    @Override public void onLowMemory() { mCalled = true; }
    public void onDestroyView() { mCalled = true; }
    public void onDestroy() { mCalled = true; }
    public void onDetach() { mCalled = true; }

    @Deprecated public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    @Deprecated public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    public void startActivity(Intent intent) { startActivity(intent, null); }

    public void startActivity(Intent intent, Bundle options) {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        mHost.startActivity(intent, options);
    }

    @Deprecated public void startActivityForResult(Intent intent, int requestCode) { startActivityForResult(intent, requestCode, null); }

    @Deprecated public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        mHost.startActivityFromFragment(this, intent, requestCode, options);
    }

    @Override
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return registerForActivityResult(contract, (ActivityResultRegistry) null, callback);
    }

    @Override
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultRegistry registry, ActivityResultCallback<O> callback) {
        if (mState > CREATED) throw new IllegalStateException("Fragment " + this + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        final String key = "fragment_" + mWho + "_rq#" + mNextLocalRequestCode.getAndIncrement();
        final ActivityResultRegistry fixed = registry;
        final java.util.concurrent.atomic.AtomicReference<ActivityResultLauncher<I>> ref = new java.util.concurrent.atomic.AtomicReference<>();
        Runnable register = () -> {
            ActivityResultRegistry r = fixed != null ? fixed : requireActivity().getActivityResultRegistry();
            ref.set(r.register(key, Fragment.this, contract, callback));
        };
        if (mState >= ATTACHED) register.run(); else mOnPreAttached.add(register);
        return new ActivityResultLauncher<I>() {
            @Override public void launch(I input, ActivityOptionsCompat options) {
                ActivityResultLauncher<I> d = ref.get();
                if (d == null) throw new IllegalStateException("Operation cannot be started before fragment is in created state");
                d.launch(input, options);
            }
            @Override public void unregister() {
                ActivityResultLauncher<I> d = ref.get();
                if (d != null) d.unregister();
            }
            @Override public ActivityResultContract<I, ?> getContract() { return contract; }
        };
    }

    final java.util.ArrayList<Runnable> mOnPreAttached = new java.util.ArrayList<>();

    // ---- driven by FragmentManager ----

    void performAttach() {
        for (Runnable r : new java.util.ArrayList<>(mOnPreAttached)) r.run();
        mOnPreAttached.clear();
        getChildFragmentManager().attachController(mHost, this);
        mCalled = false;
        onAttach((Context) mHost);
        // The library throws SuperNotCalledException here and after onCreate, onStart and
        // onResume; this stub throws IllegalStateException instead.
        if (!mCalled) throw new IllegalStateException("Fragment " + this + " did not call through to super.onAttach()");
        mState = ATTACHED;
        if (mParentFragment != null) mParentFragment.onAttachFragment(this);
    }

    void performCreate(Bundle savedInstanceState) {
        // Always restores from null, so nothing saved by an earlier instance reaches this
        // SavedStateRegistry; the library restores the saved state.
        mSavedStateRegistryController.performRestore(null);
        mCalled = false;
        onCreate(savedInstanceState);
        if (!mCalled) throw new IllegalStateException("Fragment " + this + " did not call through to super.onCreate()");
        mState = CREATED;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        getChildFragmentManager().dispatchCreate();
    }

    LayoutInflater performGetLayoutInflater(Bundle savedInstanceState) {
        return onGetLayoutInflater(savedInstanceState);
    }

    void performCreateView(ViewGroup container) {
        mContainer = container;
        mViewLifecycleOwner = new FragmentViewLifecycleOwner(this);
        LayoutInflater inflater = performGetLayoutInflater(mSavedFragmentState);
        mView = onCreateView(inflater, container, mSavedFragmentState);
        if (mView != null) {
            mViewLifecycleOwner.initialize();
            ViewTreeLifecycleOwner.set(mView, mViewLifecycleOwner);
            androidx.lifecycle.ViewTreeLifecycleOwner.setViewTreeViewModelStoreOwner(mView, this);
            androidx.lifecycle.ViewTreeLifecycleOwner.setViewTreeSavedStateRegistryOwner(mView, mViewLifecycleOwner);
            mViewLifecycleOwnerLiveData.setValue(mViewLifecycleOwner);
        } else {
            // A null view from onCreateView is accepted silently here, even if the view lifecycle
            // was initialized during onCreateView; the library throws in that case.
            mViewLifecycleOwner = null;
        }
    }

    void performViewCreated() {
        if (mView != null) onViewCreated(mView, mSavedFragmentState);
        getChildFragmentManager().dispatchViewCreated();
    }

    void performActivityCreated() {
        mCalled = false;
        onActivityCreated(mSavedFragmentState);
        // mCalled is reset without a check after onActivityCreated and onViewStateRestored, so an
        // override that skips super does not throw as it would in the library.
        mCalled = false;
        onViewStateRestored(mSavedFragmentState);
        if (mView != null) mViewLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        mState = VIEW_CREATED;
    }

    void performStart() {
        mCalled = false;
        onStart();
        if (!mCalled) throw new IllegalStateException("Fragment " + this + " did not call through to super.onStart()");
        mState = STARTED;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (mView != null) mViewLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_START);
        getChildFragmentManager().dispatchStart();
    }

    void performResume() {
        mCalled = false;
        onResume();
        if (!mCalled) throw new IllegalStateException("Fragment " + this + " did not call through to super.onResume()");
        mState = RESUMED;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (mView != null) mViewLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        getChildFragmentManager().dispatchResume();
    }

    void performPause() {
        getChildFragmentManager().dispatchPause();
        if (mView != null) mViewLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        mState = STARTED;
        // Here and after onStop, onDestroyView, onDestroy and onDetach, mCalled is never checked,
        // where the library throws SuperNotCalledException.
        mCalled = false;
        onPause();
    }

    void performStop() {
        getChildFragmentManager().dispatchStop();
        if (mView != null) mViewLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        mState = VIEW_CREATED;
        mCalled = false;
        onStop();
    }

    void performDestroyView() {
        getChildFragmentManager().dispatchDestroyView();
        if (mView != null) mViewLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        mState = CREATED;
        mCalled = false;
        onDestroyView();
        if (mView != null && mView.getParent() instanceof ViewGroup) ((ViewGroup) mView.getParent()).removeView(mView);
        mView = null;
        mContainer = null;
        mViewLifecycleOwner = null;
        mViewLifecycleOwnerLiveData.setValue(null);
    }

    void performDestroy(boolean clearViewModels) {
        getChildFragmentManager().dispatchDestroy();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        mState = ATTACHED;
        mCalled = false;
        onDestroy();
        if (clearViewModels && mFragmentManager != null) mFragmentManager.clearViewModelStore(this);
        mViewModelStore = null;
    }

    void performDetach() {
        mState = INITIALIZING;
        mCalled = false;
        onDetach();
        mHost = null;
        mChildFragmentManager = null;
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append("{").append(Integer.toHexString(System.identityHashCode(this))).append("}");
        sb.append(" (").append(mWho);
        if (mFragmentId != 0) sb.append(" id=0x").append(Integer.toHexString(mFragmentId));
        if (mTag != null) sb.append(" tag=").append(mTag);
        return sb.append(")").toString();
    }

    @Override public final boolean equals(Object o) { return super.equals(o); }
    @Override public final int hashCode() { return super.hashCode(); }
}

/** The view's lifecycle (created after onCreateView, destroyed before onDestroyView), as in the real library. */
class FragmentViewLifecycleOwner implements LifecycleOwner, SavedStateRegistryOwner, ViewModelStoreOwner {
    private final Fragment fragment;
    private LifecycleRegistry registry;
    private SavedStateRegistryController controller;

    FragmentViewLifecycleOwner(Fragment fragment) { this.fragment = fragment; }

    void initialize() {
        if (registry == null) {
            registry = LifecycleRegistry.Companion.createUnsafe(this);
            controller = SavedStateRegistryController.create(this);
            controller.performAttach();
            // Restores from null, so the view's SavedStateRegistry starts empty each time; the
            // library restores the view's saved registry state.
            controller.performRestore(null);
        }
    }

    void handleLifecycleEvent(Lifecycle.Event event) { initialize(); registry.handleLifecycleEvent(event); }

    @Override public Lifecycle getLifecycle() { initialize(); return registry; }
    @Override public SavedStateRegistry getSavedStateRegistry() { initialize(); return controller.getSavedStateRegistry(); }
    @Override public ViewModelStore getViewModelStore() { return fragment.getViewModelStore(); }
}
