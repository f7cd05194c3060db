// Stand-in for android.support.v4.app.Fragment (support library): a piece of an activity's UI whose lifecycle its
// FragmentManager drives; the view made by onCreateView is attached to the container view the transaction named.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment implements View.OnCreateContextMenuListener {
    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    int state = INITIALIZING;
    FragmentActivity host;
    FragmentManager fragmentManager;
    FragmentManager childManager;
    Fragment parent;
    Bundle arguments;
    Bundle savedState;
    String tag;
    int containerId;
    ViewGroup container;
    View view;
    boolean added, removing, hidden, detached, retainInstance, hasMenu = false, menuVisible = true, userVisibleHint = true;
    Fragment target;
    int targetRequestCode;

    public Fragment() {}

    /**
     * Failures are wrapped in a plain RuntimeException in this stub, while the library throws
     * Fragment.InstantiationException.
     */
    public static Fragment instantiate(Context context, String fname, Bundle args) {
        try {
            Fragment f = (Fragment) Class.forName(fname, true, context.getClassLoader()).getDeclaredConstructor().newInstance();
            if (args != null) f.setArguments(args);
            return f;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate fragment " + fname, e);
        }
    }

    public void setArguments(Bundle args) { arguments = args; }
    public final Bundle getArguments() { return arguments; }
    public final String getTag() { return tag; }
    public final int getId() { return containerId; }
    public final FragmentActivity getActivity() { return host; }
    public Context getContext() { return host; }
    public final Context requireContext() { return requireActivity(); }

    public final FragmentActivity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public final Resources getResources() { return requireActivity().getResources(); }
    public final CharSequence getText(int resId) { return getResources().getText(resId); }
    public final String getString(int resId) { return getResources().getString(resId); }
    public final String getString(int resId, Object... formatArgs) { return getResources().getString(resId, formatArgs); }
    public final FragmentManager getFragmentManager() { return fragmentManager; }

    public final FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(this);
            if (host != null) childManager.attachHost(host);
            childManager.moveAll(Math.min(state, childManager.maxState()));
        }
        return childManager;
    }

    public final Fragment getParentFragment() { return parent; }
    public View getView() { return view; }
    public final boolean isAdded() { return host != null && added; }
    public final boolean isDetached() { return detached; }
    public final boolean isRemoving() { return removing; }
    public final boolean isResumed() { return state >= RESUMED; }
    public final boolean isHidden() { return hidden; }
    public final boolean isVisible() { return isAdded() && !hidden && view != null && view.getParent() != null && view.getVisibility() == View.VISIBLE; }
    /**
     * This is always false in this stub, while the library gives true for a fragment inflated from
     * a layout's fragment tag.
     */
    public final boolean isInLayout() { return false; }
    public void setRetainInstance(boolean retain) { retainInstance = retain; }
    public final boolean getRetainInstance() { return retainInstance; }

    public void setHasOptionsMenu(boolean hasMenu) {
        if (this.hasMenu != hasMenu) {
            this.hasMenu = hasMenu;
            if (isAdded() && !hidden) host.supportInvalidateOptionsMenu();
        }
    }

    /**
     * The flag is only stored in this stub, while the library also invalidates the options menu
     * when the fragment has a menu, is added and is not hidden.
     */
    public void setMenuVisibility(boolean visible) { menuVisible = visible; }
    public void setUserVisibleHint(boolean isVisibleToUser) { userVisibleHint = isVisibleToUser; }
    public boolean getUserVisibleHint() { return userVisibleHint; }

    public void setTargetFragment(Fragment fragment, int requestCode) {
        target = fragment;
        targetRequestCode = requestCode;
    }

    public final Fragment getTargetFragment() { return target; }
    public final int getTargetRequestCode() { return targetRequestCode; }

    public LayoutInflater getLayoutInflater() { return LayoutInflater.from(requireActivity()); }

    public void startActivity(Intent intent) { requireActivity().startActivity(intent); }
    public void startActivity(Intent intent, Bundle options) { requireActivity().startActivity(intent, options); }
    public void startActivityForResult(Intent intent, int requestCode) { requireActivity().startActivityFromFragment(this, intent, requestCode); }
    /**
     * The request goes straight to the activity in this stub, so the results reach the activity's
     * callback and not this fragment's onRequestPermissionsResult, while the library hands them
     * back to the fragment.
     */
    public final void requestPermissions(String[] permissions, int requestCode) { requireActivity().requestPermissions(permissions, requestCode); }

    // ---- lifecycle, overridden by subclasses ----
    public void onAttach(Context context) {
        if (context instanceof Activity) onAttach((Activity) context);
    }

    @Deprecated
    public void onAttach(Activity activity) {}

    public void onAttachFragment(Fragment childFragment) {}
    public void onCreate(Bundle savedInstanceState) {}
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void onViewCreated(View view, Bundle savedInstanceState) {}
    public void onActivityCreated(Bundle savedInstanceState) {}
    public void onViewStateRestored(Bundle savedInstanceState) {}
    public void onStart() {}
    public void onResume() {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroyView() {}
    public void onDestroy() {}
    public void onDetach() {}
    public void onHiddenChanged(boolean hidden) {}
    public void onLowMemory() {}
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {}
    public void onPrepareOptionsMenu(Menu menu) {}
    public void onDestroyOptionsMenu() {}
    public boolean onOptionsItemSelected(MenuItem item) { return false; }
    public void onOptionsMenuClosed(Menu menu) {}
    public boolean onContextItemSelected(MenuItem item) { return false; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (containerId != 0 ? " id=0x" + Integer.toHexString(containerId) : "") + (tag != null ? " " + tag : "") + "}";
    }

    /** The view's long press shows this fragment's context menu (onCreateContextMenu). */
    public void registerForContextMenu(View view) { view.setOnCreateContextMenuListener(this); }
    @Override public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {}
}
