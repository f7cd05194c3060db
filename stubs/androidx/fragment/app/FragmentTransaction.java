// Stand-in for androidx.fragment.app.FragmentTransaction (fragment, an AAR), with its
// implementation BackStackRecord: the ops, run by FragmentManager and reversed when popped.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.ViewGroup;
import java.util.ArrayList;

public abstract class FragmentTransaction {
    public static final int TRANSIT_NONE = 0;
    public static final int TRANSIT_FRAGMENT_OPEN = 1 | 0x2000;
    public static final int TRANSIT_FRAGMENT_CLOSE = 2 | 0x2000;
    public static final int TRANSIT_FRAGMENT_FADE = 3 | 0x1000;

    static final int OP_ADD = 1, OP_REPLACE = 2, OP_REMOVE = 3, OP_HIDE = 4, OP_SHOW = 5, OP_DETACH = 6, OP_ATTACH = 7, OP_SET_PRIMARY_NAV = 8;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        Fragment oldPrimary;
        final ArrayList<Fragment> replaced = new ArrayList<>();
        Op(int cmd, Fragment fragment) { this.cmd = cmd; this.fragment = fragment; }
    }

    final ArrayList<Op> mOps = new ArrayList<>();
    boolean mAddToBackStack;
    String mName;
    boolean mReorderingAllowed;
    final ArrayList<Runnable> mCommitRunnables = new ArrayList<>();

    public final FragmentTransaction add(Fragment fragment, String tag) { return doAdd(0, null, fragment, tag, OP_ADD); }
    public final FragmentTransaction add(int containerViewId, Fragment fragment) { return doAdd(containerViewId, null, fragment, null, OP_ADD); }
    public final FragmentTransaction add(int containerViewId, Fragment fragment, String tag) { return doAdd(containerViewId, null, fragment, tag, OP_ADD); }
    public final FragmentTransaction add(int containerViewId, Class<? extends Fragment> fragmentClass, Bundle args, String tag) {
        return add(containerViewId, instantiate(fragmentClass, args), tag);
    }
    FragmentTransaction add(ViewGroup container, Fragment fragment, String tag) {
        fragment.mContainerView = container;
        return doAdd(container.getId(), container, fragment, tag, OP_ADD);
    }
    public final FragmentTransaction replace(int containerViewId, Fragment fragment) { return replace(containerViewId, fragment, null); }
    public final FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) throw new IllegalArgumentException("Must use non-zero containerViewId");
        return doAdd(containerViewId, null, fragment, tag, OP_REPLACE);
    }
    public final FragmentTransaction replace(int containerViewId, Class<? extends Fragment> fragmentClass, Bundle args, String tag) {
        return replace(containerViewId, instantiate(fragmentClass, args), tag);
    }

    private static Fragment instantiate(Class<? extends Fragment> c, Bundle args) {
        try {
            Fragment f = c.getConstructor().newInstance();
            if (args != null) f.setArguments(args);
            return f;
        } catch (ReflectiveOperationException e) {
            throw new Fragment.InstantiationException("Unable to instantiate fragment " + c.getName(), e);
        }
    }

    private FragmentTransaction doAdd(int containerViewId, ViewGroup container, Fragment fragment, String tag, int cmd) {
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was " + fragment.mTag + " now " + tag);
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            if (fragment.mFragmentId != 0 && fragment.mFragmentId != containerViewId) throw new IllegalStateException("Can't change container ID of fragment " + fragment);
            fragment.mContainerId = fragment.mFragmentId = containerViewId;
        }
        mOps.add(new Op(cmd, fragment));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) { mOps.add(new Op(OP_REMOVE, fragment)); return this; }
    public FragmentTransaction hide(Fragment fragment) { mOps.add(new Op(OP_HIDE, fragment)); return this; }
    public FragmentTransaction show(Fragment fragment) { mOps.add(new Op(OP_SHOW, fragment)); return this; }
    public FragmentTransaction detach(Fragment fragment) { mOps.add(new Op(OP_DETACH, fragment)); return this; }
    public FragmentTransaction attach(Fragment fragment) { mOps.add(new Op(OP_ATTACH, fragment)); return this; }
    public FragmentTransaction setPrimaryNavigationFragment(Fragment fragment) { mOps.add(new Op(OP_SET_PRIMARY_NAV, fragment)); return this; }
    /**
     * This returns the transaction unchanged, so the fragment still follows the manager's state.
     * The library records an op that caps the fragment's lifecycle at the given state.
     */
    public FragmentTransaction setMaxLifecycle(Fragment fragment, androidx.lifecycle.Lifecycle.State state) { return this; }

    public boolean isEmpty() { return mOps.isEmpty(); }
    /**
     * These animation, transition and shared-element calls only return the transaction, and views
     * change at once. The library records them and plays them when the ops run.
     */
    public FragmentTransaction setCustomAnimations(int enter, int exit) { return this; }
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) { return this; }
    public FragmentTransaction setTransition(int transit) { return this; }
    public FragmentTransaction addSharedElement(android.view.View sharedElement, String name) { return this; }

    public FragmentTransaction addToBackStack(String name) { mAddToBackStack = true; mName = name; return this; }
    /**
     * This always gives true, and disallowAddToBackStack records nothing, so a later
     * addToBackStack still succeeds. In the library, disallowAddToBackStack makes this false and
     * addToBackStack then throws IllegalStateException.
     */
    public boolean isAddToBackStackAllowed() { return true; }
    public FragmentTransaction disallowAddToBackStack() { if (mAddToBackStack) throw new IllegalStateException("This transaction is already being added to the back stack"); return this; }
    /**
     * The flag is stored, but executeOps runs ops in their written order regardless. In the
     * library it lets the manager reorder and merge ops across transactions.
     */
    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) { mReorderingAllowed = reorderingAllowed; return this; }
    /**
     * The library's runOnCommit also disallows adding to the back stack, throwing if
     * addToBackStack was already called. Here the runnable is just queued and runs after
     * executeOps, even for back-stack transactions.
     */
    public FragmentTransaction runOnCommit(Runnable runnable) { mCommitRunnables.add(runnable); return this; }

    public abstract int commit();
    public abstract int commitAllowingStateLoss();
    public abstract void commitNow();
    public abstract void commitNowAllowingStateLoss();
}

final class BackStackRecord extends FragmentTransaction implements FragmentManager.BackStackEntry {
    final FragmentManager mManager;
    int mIndex = -1;
    private boolean mCommitted;

    BackStackRecord(FragmentManager manager) { mManager = manager; }

    @Override public int getId() { return mIndex; }
    @Override public String getName() { return mName; }

    private void checkCommit() {
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
    }

    @Override public int commit() { checkCommit(); return mManager.enqueue(this, false); }
    @Override public int commitAllowingStateLoss() { checkCommit(); return mManager.enqueue(this, true); }
    @Override public void commitNow() {
        if (mAddToBackStack) throw new IllegalStateException("This transaction is already being added to the back stack");
        checkCommit();
        mManager.executeNow(this, false);
    }
    @Override public void commitNowAllowingStateLoss() {
        if (mAddToBackStack) throw new IllegalStateException("This transaction is already being added to the back stack");
        checkCommit();
        mManager.executeNow(this, true);
    }

    void executeOps() {
        FragmentManager fm = mManager;
        for (Op op : mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    fm.addFragment(f);
                    break;
                case OP_REPLACE:
                    op.replaced.clear();
                    for (Fragment old : new ArrayList<>(fm.mAdded)) {
                        if (old != f && old.mContainerId == f.mContainerId) {
                            op.replaced.add(old);
                            fm.removeFragment(old, mAddToBackStack);
                        }
                    }
                    fm.addFragment(f);
                    break;
                case OP_REMOVE:
                    fm.removeFragment(f, mAddToBackStack);
                    break;
                case OP_HIDE:
                    setHidden(f, true);
                    break;
                case OP_SHOW:
                    setHidden(f, false);
                    break;
                case OP_DETACH:
                    f.mDetached = true;
                    fm.mAdded.remove(f);
                    f.mAdded = false;
                    fm.moveToState(f, Fragment.CREATED);
                    break;
                case OP_ATTACH:
                    f.mDetached = false;
                    if (!fm.mAdded.contains(f)) fm.mAdded.add(f);
                    f.mAdded = true;
                    fm.moveToState(f);
                    break;
                case OP_SET_PRIMARY_NAV:
                    op.oldPrimary = fm.mPrimaryNav;
                    fm.mPrimaryNav = f;
                    break;
            }
        }
        for (Runnable r : mCommitRunnables) r.run();
    }

    void executePopOps() {
        FragmentManager fm = mManager;
        for (int i = mOps.size() - 1; i >= 0; i--) {
            Op op = mOps.get(i);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    fm.removeFragment(f, false);
                    break;
                case OP_REPLACE:
                    fm.removeFragment(f, false);
                    for (Fragment old : op.replaced) {
                        old.mRemoving = false;
                        fm.mAdded.remove(old);
                        fm.mActive.remove(old.mWho);
                        fm.addFragment(old);
                    }
                    break;
                case OP_REMOVE:
                    f.mRemoving = false;
                    fm.mActive.remove(f.mWho);
                    fm.addFragment(f);
                    break;
                case OP_HIDE:
                    setHidden(f, false);
                    break;
                case OP_SHOW:
                    setHidden(f, true);
                    break;
                case OP_DETACH:
                    f.mDetached = false;
                    if (!fm.mAdded.contains(f)) fm.mAdded.add(f);
                    f.mAdded = true;
                    fm.moveToState(f);
                    break;
                case OP_ATTACH:
                    f.mDetached = true;
                    fm.mAdded.remove(f);
                    f.mAdded = false;
                    fm.moveToState(f, Fragment.CREATED);
                    break;
                case OP_SET_PRIMARY_NAV:
                    fm.mPrimaryNav = op.oldPrimary;
                    break;
            }
        }
    }

    private static void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden == hidden) return;
        f.mHidden = hidden;
        if (f.mView != null) f.mView.setVisibility(hidden ? android.view.View.GONE : android.view.View.VISIBLE);
        f.onHiddenChanged(hidden);
    }
}
