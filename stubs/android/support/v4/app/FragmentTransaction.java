// Stand-in for android.support.v4.app.FragmentTransaction (support library): a list of add/replace/remove/hide/show/
// attach/detach operations its FragmentManager applies together, and reverses when the entry is popped off the back stack.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction implements FragmentManager.BackStackEntry {
    public static final int TRANSIT_NONE = 0;
    public static final int TRANSIT_FRAGMENT_OPEN = 4097;
    public static final int TRANSIT_FRAGMENT_CLOSE = 8194;
    public static final int TRANSIT_FRAGMENT_FADE = 4099;

    private static final int ADD = 1, REPLACE = 2, REMOVE = 3, HIDE = 4, SHOW = 5, DETACH = 6, ATTACH = 7;

    private static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final String tag;
        final List<Fragment> replaced = new ArrayList<>();

        Op(int cmd, Fragment fragment, int containerId, String tag) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }

    private final FragmentManager manager;
    private final List<Op> ops = new ArrayList<>();
    boolean addToBackStack;
    private boolean allowAddToBackStack = true;
    private boolean committed;
    String name;
    int id = -1;
    /**
     * The animations and the transition are only stored here: apply and reverse never read them,
     * so nothing animates, whereas the library plays them when the transaction runs or is popped.
     */
    int[] animations = new int[4];
    int transition;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) { return op(ADD, fragment, 0, tag); }
    public FragmentTransaction add(int containerViewId, Fragment fragment) { return op(ADD, fragment, containerViewId, null); }
    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) { return op(ADD, fragment, containerViewId, tag); }
    public FragmentTransaction replace(int containerViewId, Fragment fragment) { return op(REPLACE, fragment, containerViewId, null); }
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) { return op(REPLACE, fragment, containerViewId, tag); }
    public FragmentTransaction remove(Fragment fragment) { return op(REMOVE, fragment, 0, null); }
    public FragmentTransaction hide(Fragment fragment) { return op(HIDE, fragment, 0, null); }
    public FragmentTransaction show(Fragment fragment) { return op(SHOW, fragment, 0, null); }
    public FragmentTransaction detach(Fragment fragment) { return op(DETACH, fragment, 0, null); }
    public FragmentTransaction attach(Fragment fragment) { return op(ATTACH, fragment, 0, null); }

    /**
     * Unlike the library, this does not reject adding a fragment that already has a different tag
     * or container id. The library throws IllegalStateException in that case, but apply here
     * simply overwrites them.
     */
    private FragmentTransaction op(int cmd, Fragment fragment, int containerId, String tag) {
        if (fragment == null) throw new IllegalArgumentException("Fragment must not be null");
        if ((cmd == REPLACE) && containerId == 0) throw new IllegalArgumentException("Must use non-zero containerViewId");
        ops.add(new Op(cmd, fragment, containerId, tag));
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) { return setCustomAnimations(enter, exit, 0, 0); }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        animations = new int[]{enter, exit, popEnter, popExit};
        return this;
    }

    public FragmentTransaction setTransition(int transit) {
        transition = transit;
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        if (!allowAddToBackStack) throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        addToBackStack = true;
        this.name = name;
        return this;
    }

    public FragmentTransaction disallowAddToBackStack() {
        if (addToBackStack) throw new IllegalStateException("This transaction is already being added to the back stack");
        allowAddToBackStack = false;
        return this;
    }

    public boolean isAddToBackStackAllowed() { return allowAddToBackStack; }
    public boolean isEmpty() { return ops.isEmpty(); }

    public int commit() { return commitInternal(); }
    public int commitAllowingStateLoss() { return commitInternal(); }

    public void commitNow() {
        disallowAddToBackStack();
        markCommitted();
        manager.runNow(this);
    }

    public void commitNowAllowingStateLoss() { commitNow(); }

    private int commitInternal() {
        markCommitted();
        return manager.enqueue(this);
    }

    private void markCommitted() {
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
    }

    @Override
    public int getId() { return id; }

    @Override
    public String getName() { return name; }

    void apply() {
        for (Op op : ops) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case ADD:
                case REPLACE:
                    if (op.containerId != 0) f.containerId = op.containerId;
                    if (op.tag != null) f.tag = op.tag;
                    if (op.cmd == REPLACE) {
                        op.replaced.clear();
                        for (Fragment old : manager.getFragments()) {
                            if (old != f && old.containerId == op.containerId) {
                                op.replaced.add(old);
                                manager.removeFragment(old);
                            }
                        }
                    }
                    if (!manager.getFragments().contains(f)) manager.addFragment(f);
                    break;
                case REMOVE:
                    manager.removeFragment(f);
                    break;
                case HIDE:
                    manager.setHidden(f, true);
                    break;
                case SHOW:
                    manager.setHidden(f, false);
                    break;
                case DETACH:
                    manager.setDetached(f, true);
                    break;
                default:
                    manager.setDetached(f, false);
                    break;
            }
        }
    }

    void reverse() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Op op = ops.get(i);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case ADD:
                    manager.removeFragment(f);
                    break;
                case REPLACE:
                    manager.removeFragment(f);
                    for (Fragment old : op.replaced) manager.addFragment(old);
                    break;
                case REMOVE:
                    manager.addFragment(f);
                    break;
                case HIDE:
                    manager.setHidden(f, false);
                    break;
                case SHOW:
                    manager.setHidden(f, true);
                    break;
                case DETACH:
                    manager.setDetached(f, false);
                    break;
                default:
                    manager.setDetached(f, true);
                    break;
            }
        }
    }
}
