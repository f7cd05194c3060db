// Stand-in for android.support.v4.widget.DrawerLayout (support library): the first child is the content; children
// whose layout_gravity is start/left or end/right are drawers, hidden until opened (no slide animation).
package android.support.v4.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Has no touch handling, so drawers cannot be dragged, nor closed by tapping the scrim, both of
 * which the support DrawerLayout allows.
 */
public class DrawerLayout extends FrameLayout {
    public static final int STATE_IDLE = 0, STATE_DRAGGING = 1, STATE_SETTLING = 2;
    public static final int LOCK_MODE_UNLOCKED = 0, LOCK_MODE_LOCKED_CLOSED = 1, LOCK_MODE_LOCKED_OPEN = 2, LOCK_MODE_UNDEFINED = 3;

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    public abstract static class SimpleDrawerListener implements DrawerListener {
        @Override public void onDrawerSlide(View drawerView, float slideOffset) {}
        @Override public void onDrawerOpened(View drawerView) {}
        @Override public void onDrawerClosed(View drawerView) {}
        @Override public void onDrawerStateChanged(int newState) {}
    }

    private final List<DrawerListener> listeners = new ArrayList<>();
    private DrawerListener legacyListener;
    private final Set<View> open = new HashSet<>();
    private int lockMode = LOCK_MODE_UNLOCKED;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int absGravity(View child) {
        if (!(child.getLayoutParams() instanceof FrameLayout.LayoutParams)) return 0;
        int g = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
        if (g == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) return 0;
        return Gravity.getAbsoluteGravity(g, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    boolean isDrawerView(View child) {
        int g = absGravity(child);
        return g == Gravity.LEFT || g == Gravity.RIGHT;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawerView(child) && !open.contains(child)) child.setVisibility(INVISIBLE);
    }

    private View findDrawer(int gravity) {
        int abs = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (isDrawerView(c) && absGravity(c) == abs) return c;
        }
        return null;
    }

    private List<DrawerListener> allListeners() {
        List<DrawerListener> all = new ArrayList<>(listeners);
        if (legacyListener != null) all.add(legacyListener);
        return all;
    }

    public void openDrawer(View drawerView) {
        if (!isDrawerView(drawerView)) throw new IllegalArgumentException("View " + drawerView + " is not a sliding drawer");
        if (open.add(drawerView)) {
            drawerView.setVisibility(VISIBLE);
            for (DrawerListener l : allListeners()) {
                l.onDrawerSlide(drawerView, 1f);
                l.onDrawerOpened(drawerView);
                l.onDrawerStateChanged(STATE_IDLE);
            }
        }
    }

    public void openDrawer(View drawerView, boolean animate) { openDrawer(drawerView); }

    public void openDrawer(int gravity) {
        View d = findDrawer(gravity);
        if (d == null) throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        openDrawer(d);
    }

    public void openDrawer(int gravity, boolean animate) { openDrawer(gravity); }

    public void closeDrawer(View drawerView) {
        // A view that is not a drawer is ignored here, while the support DrawerLayout throws
        // IllegalArgumentException for it.
        if (open.remove(drawerView)) {
            drawerView.setVisibility(INVISIBLE);
            for (DrawerListener l : allListeners()) {
                l.onDrawerSlide(drawerView, 0f);
                l.onDrawerClosed(drawerView);
                l.onDrawerStateChanged(STATE_IDLE);
            }
        }
    }

    public void closeDrawer(View drawerView, boolean animate) { closeDrawer(drawerView); }

    public void closeDrawer(int gravity) {
        View d = findDrawer(gravity);
        // A missing drawer is ignored here, while the support DrawerLayout throws
        // IllegalArgumentException.
        if (d != null) closeDrawer(d);
    }

    public void closeDrawer(int gravity, boolean animate) { closeDrawer(gravity); }

    public void closeDrawers() {
        for (View d : new ArrayList<>(open)) closeDrawer(d);
    }

    public boolean isDrawerOpen(View drawer) { return open.contains(drawer); }

    public boolean isDrawerOpen(int drawerGravity) {
        View d = findDrawer(drawerGravity);
        return d != null && open.contains(d);
    }

    public boolean isDrawerVisible(View drawer) { return isDrawerOpen(drawer); }
    public boolean isDrawerVisible(int drawerGravity) { return isDrawerOpen(drawerGravity); }

    public void addDrawerListener(DrawerListener listener) { if (listener != null) listeners.add(listener); }
    public void removeDrawerListener(DrawerListener listener) { listeners.remove(listener); }

    @Deprecated
    public void setDrawerListener(DrawerListener listener) { legacyListener = listener; }

    /**
     * One lock mode is kept for all edges and nothing reads it, so locking never opens or closes a
     * drawer, unlike the support class, which keeps a mode per edge and opens or closes that
     * drawer for the locked states.
     */
    public void setDrawerLockMode(int lockMode) { this.lockMode = lockMode; }
    public void setDrawerLockMode(int lockMode, int edgeGravity) { this.lockMode = lockMode; }
    public void setDrawerLockMode(int lockMode, View drawerView) { this.lockMode = lockMode; }
    public int getDrawerLockMode(int edgeGravity) { return lockMode; }
    public int getDrawerLockMode(View drawerView) { return lockMode; }
    public void setDrawerShadow(int resId, int gravity) {}
    public void setDrawerShadow(Drawable shadowDrawable, int gravity) {}
    public void setScrimColor(int color) {}
    public void setStatusBarBackgroundColor(int color) {}
    public void setDrawerElevation(float elevation) {}
}
