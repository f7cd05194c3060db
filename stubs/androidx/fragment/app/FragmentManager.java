// Stand-in for androidx.fragment.app.FragmentManager (fragment, an AAR): adds, replaces, removes,
// hides, attaches fragments through transactions (commit runs on the main looper, commitNow at
// once) that really create the fragments' views and put them into their containers; a back stack
// popped by the activity's back press; fragment results; view models kept per fragment.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FragmentManager {
    public static final int POP_BACK_STACK_INCLUSIVE = 1;

    public interface OnBackStackChangedListener {
        void onBackStackChanged();
    }

    public interface BackStackEntry {
        int getId();
        String getName();
    }

    FragmentActivity mHost;
    Fragment mParent;
    int mCurState = Fragment.INITIALIZING;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    final LinkedHashMap<String, Fragment> mActive = new LinkedHashMap<>();
    final ArrayList<BackStackRecord> mBackStack = new ArrayList<>();
    private final ArrayList<BackStackRecord> mPending = new ArrayList<>();
    private final HashMap<String, ViewModelStore> mViewModelStores = new HashMap<>();
    private final ArrayList<OnBackStackChangedListener> mBackStackListeners = new ArrayList<>();
    private final Map<String, Bundle> mResults = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, ResultListenerRegistration> mResultListeners = Collections.synchronizedMap(new HashMap<>());
    private FragmentFactory mFragmentFactory;
    Fragment mPrimaryNav;
    private boolean mStateSaved;
    private boolean mDestroyed;
    private boolean mExecuting;
    private boolean mPostScheduled;
    private int mNextBackStackIndex;
    private Handler mHandler;

    static final WeakHashMap<View, Fragment> sViewFragments = new WeakHashMap<>();

    private final OnBackPressedCallback mOnBackPressedCallback = new OnBackPressedCallback(false) {
        @Override public void handleOnBackPressed() { popBackStackImmediate(); }
    };

    void attachController(FragmentActivity host, Fragment parent) {
        if (mHost != null) return;
        mHost = host;
        mParent = parent;
        if (mCurState < Fragment.ATTACHED) mCurState = Fragment.ATTACHED;
        LifecycleOwner owner = parent != null ? parent : host;
        host.getOnBackPressedDispatcher().addCallback(owner, mOnBackPressedCallback);
        updateOnBackPressedCallbackEnabled();
    }

    private Handler handler() {
        if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
        return mHandler;
    }

    // ---- queries ----

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (f.mFragmentId == id) return f;
        }
        for (Fragment f : mActive.values()) if (f.mFragmentId == id) return f;
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) return null;
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (tag.equals(f.mTag)) return f;
        }
        for (Fragment f : mActive.values()) if (tag.equals(f.mTag)) return f;
        return null;
    }

    public List<Fragment> getFragments() { return new ArrayList<>(mAdded); }

    public Fragment getPrimaryNavigationFragment() { return mPrimaryNav; }

    public boolean isStateSaved() { return mStateSaved; }
    public boolean isDestroyed() { return mDestroyed; }

    public FragmentFactory getFragmentFactory() {
        if (mFragmentFactory != null) return mFragmentFactory;
        if (mParent != null && mParent.mFragmentManager != null) return mParent.mFragmentManager.getFragmentFactory();
        return mFragmentFactory = new FragmentFactory();
    }

    public void setFragmentFactory(FragmentFactory factory) { mFragmentFactory = factory; }

    public int getBackStackEntryCount() { return mBackStack.size(); }
    public BackStackEntry getBackStackEntryAt(int index) { return mBackStack.get(index); }

    public void addOnBackStackChangedListener(OnBackStackChangedListener listener) { mBackStackListeners.add(listener); }
    public void removeOnBackStackChangedListener(OnBackStackChangedListener listener) { mBackStackListeners.remove(listener); }

    /** The fragment whose view (or an ancestor view) is [view]. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F findFragment(View view) {
        View v = view;
        while (v != null) {
            Fragment f = sViewFragments.get(v);
            if (f != null) return (F) f;
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        throw new IllegalStateException("View " + view + " does not have a Fragment set");
    }

    static FragmentManager findFragmentManager(View view) {
        try {
            Fragment f = findFragment(view);
            return f.getChildFragmentManager();
        } catch (IllegalStateException e) {
            android.content.Context c = view.getContext();
            while (c instanceof android.content.ContextWrapper) {
                if (c instanceof FragmentActivity) return ((FragmentActivity) c).getSupportFragmentManager();
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            throw new IllegalStateException("View " + view + " is not within a subclass of FragmentActivity.");
        }
    }

    // ---- transactions ----

    public FragmentTransaction beginTransaction() { return new BackStackRecord(this); }

    @Deprecated public FragmentTransaction openTransaction() { return beginTransaction(); }

    int enqueue(BackStackRecord record, boolean allowStateLoss) {
        // Unlike the library, whose commit throws IllegalStateException when the manager has no
        // host (not yet attached, or destroyed) and whose commitAllowingStateLoss then drops the
        // transaction, this stub queues the record either way. execPendingActions skips while
        // mHost is null, so the record runs at the first dispatch after attachController, or never
        // once dispatchDestroy has cleared mHost.
        if (!allowStateLoss && mStateSaved) throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        int index = record.mAddToBackStack ? mNextBackStackIndex++ : -1;
        record.mIndex = index;
        mPending.add(record);
        if (!mPostScheduled) {
            mPostScheduled = true;
            handler().post(() -> { mPostScheduled = false; execPendingActions(); });
        }
        return index;
    }

    void executeNow(BackStackRecord record, boolean allowStateLoss) {
        // The library's commitNow throws IllegalStateException when called off the host's main
        // thread, while transactions are executing, or with no host. Here none of these is
        // checked. A nested call made during execPendingActions skips the pending queue, because
        // that call returns false while mExecuting is set, and runs its ops at once.
        if (!allowStateLoss && mStateSaved) throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        execPendingActions();
        record.executeOps();
    }

    public boolean executePendingTransactions() { return execPendingActions(); }

    boolean execPendingActions() {
        // With no host this returns false, while the library's executePendingTransactions throws
        // IllegalStateException instead.
        if (mExecuting || mHost == null) return false;
        boolean did = false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                BackStackRecord r = mPending.remove(0);
                r.executeOps();
                if (r.mAddToBackStack) {
                    mBackStack.add(r);
                    reportBackStackChanged();
                }
                did = true;
            }
        } finally {
            mExecuting = false;
        }
        for (Fragment f : new ArrayList<>(mActive.values())) {
            if (f.mChildFragmentManager != null) f.mChildFragmentManager.execPendingActions();
        }
        return did;
    }

    private void reportBackStackChanged() {
        updateOnBackPressedCallbackEnabled();
        for (OnBackStackChangedListener l : new ArrayList<>(mBackStackListeners)) l.onBackStackChanged();
    }

    private void updateOnBackPressedCallbackEnabled() {
        mOnBackPressedCallback.setEnabled(getBackStackEntryCount() > 0 && isPrimaryNavigation(mParent));
    }

    private static boolean isPrimaryNavigation(Fragment parent) {
        if (parent == null) return true;
        FragmentManager fm = parent.mFragmentManager;
        return fm == null || (parent == fm.getPrimaryNavigationFragment() && isPrimaryNavigation(fm.mParent));
    }

    /**
     * Both popBackStack overloads are posted to the main looper with no check. The library instead
     * queues the pop with the pending transactions and throws IllegalStateException after state is
     * saved or with no host. popBackStackImmediate still runs any pending records before popping.
     */
    public void popBackStack() { handler().post(this::popBackStackImmediate); }

    public boolean popBackStackImmediate() {
        // The library throws IllegalStateException when a pop is made while transactions are
        // executing. Here execPendingActions just returns false and the top record is popped
        // anyway.
        execPendingActions();
        if (mBackStack.isEmpty()) return false;
        BackStackRecord r = mBackStack.remove(mBackStack.size() - 1);
        r.executePopOps();
        reportBackStackChanged();
        return true;
    }

    public void popBackStack(String name, int flags) { handler().post(() -> popBackStackImmediate(name, flags)); }

    public boolean popBackStackImmediate(String name, int flags) {
        execPendingActions();
        int index = mBackStack.size() - 1;
        if (name != null) {
            while (index >= 0 && !name.equals(mBackStack.get(index).mName)) index--;
            if (index < 0) return false;
            if ((flags & POP_BACK_STACK_INCLUSIVE) == 0) index++;
        } else {
            index = (flags & POP_BACK_STACK_INCLUSIVE) != 0 ? 0 : mBackStack.size() - 1;
        }
        if (index >= mBackStack.size() || index < 0) return false;
        while (mBackStack.size() > index) mBackStack.remove(mBackStack.size() - 1).executePopOps();
        reportBackStackChanged();
        return true;
    }

    // ---- fragment results ----

    private static final class ResultListenerRegistration implements FragmentResultListener {
        final Lifecycle lifecycle;
        final FragmentResultListener listener;
        final LifecycleEventObserver observer;
        ResultListenerRegistration(Lifecycle lifecycle, FragmentResultListener listener, LifecycleEventObserver observer) {
            this.lifecycle = lifecycle; this.listener = listener; this.observer = observer;
        }
        boolean isAtLeast(Lifecycle.State state) { return lifecycle.getCurrentState().isAtLeast(state); }
        @Override public void onFragmentResult(String requestKey, Bundle result) { listener.onFragmentResult(requestKey, result); }
        void remove() { lifecycle.removeObserver(observer); }
    }

    public final void setFragmentResult(String requestKey, Bundle result) {
        ResultListenerRegistration l = mResultListeners.get(requestKey);
        if (l != null && l.isAtLeast(Lifecycle.State.STARTED)) l.onFragmentResult(requestKey, result);
        else mResults.put(requestKey, result);
    }

    public final void clearFragmentResult(String requestKey) { mResults.remove(requestKey); }

    public final void setFragmentResultListener(final String requestKey, LifecycleOwner lifecycleOwner, final FragmentResultListener listener) {
        final Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_START) {
                Bundle stored = mResults.remove(requestKey);
                if (stored != null) listener.onFragmentResult(requestKey, stored);
            }
            if (event == Lifecycle.Event.ON_DESTROY) mResultListeners.remove(requestKey);
        };
        ResultListenerRegistration old = mResultListeners.put(requestKey, new ResultListenerRegistration(lifecycle, listener, observer));
        if (old != null) old.remove();
        lifecycle.addObserver(observer);
    }

    public final void clearFragmentResultListener(String requestKey) {
        ResultListenerRegistration r = mResultListeners.remove(requestKey);
        if (r != null) r.remove();
    }

    // ---- view models ----

    ViewModelStore viewModelStoreFor(Fragment f) {
        // Stores live only in this manager's map, so they last only as long as this
        // FragmentManager object. The library keeps them in a retained view model held by the
        // host's ViewModelStore, so they survive a configuration change.
        ViewModelStore s = mViewModelStores.get(f.mWho);
        if (s == null) { s = new ViewModelStore(); mViewModelStores.put(f.mWho, s); }
        return s;
    }

    void clearViewModelStore(Fragment f) {
        ViewModelStore s = mViewModelStores.remove(f.mWho);
        if (s != null) s.clear();
    }

    // ---- state machine ----

    void addFragment(Fragment f) {
        if (mAdded.contains(f)) throw new IllegalStateException("Fragment already added: " + f);
        mActive.put(f.mWho, f);
        f.mFragmentManager = this;
        f.mParentFragment = mParent;
        if (!f.mDetached) {
            mAdded.add(f);
            f.mAdded = true;
            f.mRemoving = false;
        }
        moveToState(f);
    }

    void removeFragment(Fragment f, boolean keepForBackStack) {
        mAdded.remove(f);
        f.mAdded = false;
        f.mRemoving = !keepForBackStack;
        if (f == mPrimaryNav) mPrimaryNav = null;
        moveToState(f, keepForBackStack ? Fragment.CREATED : Fragment.INITIALIZING);
        if (!keepForBackStack) mActive.remove(f.mWho);
    }

    void moveToState(Fragment f) {
        int target = mCurState;
        if (!f.mAdded) target = Math.min(target, f.mDetached ? Fragment.CREATED : Fragment.INITIALIZING);
        moveToState(f, target);
    }

    void moveToState(Fragment f, int target) {
        target = Math.min(target, mCurState);
        if (f.mRemoving && !f.mAdded) target = Math.min(target, Fragment.INITIALIZING);
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mHost = mHost;
                    f.mParentFragment = mParent;
                    f.mFragmentManager = this;
                    f.performAttach();
                    break;
                case Fragment.ATTACHED:
                    f.performCreate(f.mSavedFragmentState);
                    break;
                case Fragment.CREATED:
                    ViewGroup container = findContainer(f);
                    f.performCreateView(container);
                    if (f.mView != null) {
                        sViewFragments.put(f.mView, f);
                        if (container != null && f.mView.getParent() == null) container.addView(f.mView);
                        if (f.mHidden) f.mView.setVisibility(View.GONE);
                    }
                    f.performViewCreated();
                    f.performActivityCreated();
                    break;
                case Fragment.VIEW_CREATED:
                    f.performStart();
                    break;
                case Fragment.STARTED:
                    f.performResume();
                    break;
                default:
                    return;
            }
        }
        while (f.mState > target) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.performPause();
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    break;
                case Fragment.VIEW_CREATED:
                    if (f.mView != null) sViewFragments.remove(f.mView);
                    f.performDestroyView();
                    break;
                case Fragment.CREATED:
                    boolean clear = f.mRemoving && (mHost == null || !mHost.isChangingConfigurations());
                    f.performDestroy(clear || mDestroyed && (mHost == null || !mHost.isChangingConfigurations()));
                    break;
                case Fragment.ATTACHED:
                    f.performDetach();
                    break;
                default:
                    return;
            }
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainerView instanceof ViewGroup) return (ViewGroup) f.mContainerView;
        if (f.mContainerId == 0) return null;
        View v = null;
        if (mParent != null && mParent.getView() != null) v = mParent.getView().findViewById(f.mContainerId);
        if (v == null && mHost != null) v = mHost.findViewById(f.mContainerId);
        if (v == null && !f.mInLayout) {
            String name;
            try { name = mHost.getResources().getResourceName(f.mContainerId); } catch (Exception e) { name = "unknown"; }
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId) + " (" + name + ") for fragment " + f);
        }
        return v instanceof ViewGroup ? (ViewGroup) v : null;
    }

    private void dispatchStateChange(int state) {
        boolean up = state > mCurState;
        mCurState = state;
        ArrayList<Fragment> all = new ArrayList<>(mActive.values());
        if (!up) Collections.reverse(all);
        for (Fragment f : all) moveToState(f);
        execPendingActions();
    }

    void dispatchCreate() { mStateSaved = false; execPendingActions(); dispatchStateChange(Fragment.CREATED); }
    void dispatchViewCreated() { execPendingActions(); dispatchStateChange(Fragment.VIEW_CREATED); }
    void dispatchActivityCreated() { mStateSaved = false; dispatchViewCreated(); }
    void dispatchStart() { mStateSaved = false; execPendingActions(); dispatchStateChange(Fragment.STARTED); }
    void dispatchResume() { mStateSaved = false; execPendingActions(); dispatchStateChange(Fragment.RESUMED); }
    void dispatchPause() { dispatchStateChange(Fragment.STARTED); }
    void dispatchStop() { mStateSaved = true; dispatchStateChange(Fragment.VIEW_CREATED); }
    void dispatchDestroyView() { dispatchStateChange(Fragment.CREATED); }
    void dispatchDestroy() {
        mDestroyed = true;
        execPendingActions();
        dispatchStateChange(Fragment.INITIALIZING);
        mOnBackPressedCallback.remove();
        mHost = null;
    }
    void noteStateSaved() { mStateSaved = true; }

    @Override public String toString() {
        return "FragmentManager{" + Integer.toHexString(System.identityHashCode(this)) + " in " + (mParent != null ? mParent : mHost) + "}";
    }
}
