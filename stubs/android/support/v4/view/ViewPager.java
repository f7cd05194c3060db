// Stand-in for android.support.v4.view.ViewPager (support library): shows its adapter's current page full size; the
// pages within the offscreen limit are made (and the others destroyed) through the PagerAdapter. No swipe animation:
// setCurrentItem switches pages at once.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no touch handling, so pages cannot be swiped; only setCurrentItem or setAdapter change the
 * shown page, unlike the support ViewPager.
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        @Override public void onPageSelected(int position) {}
        @Override public void onPageScrollStateChanged(int state) {}
    }

    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private static final class ItemInfo {
        Object object;
        int position;
    }

    private PagerAdapter adapter;
    private int current;
    private int offscreenLimit = 1;
    private final List<ItemInfo> items = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final List<OnAdapterChangeListener> adapterListeners = new ArrayList<>();
    private OnPageChangeListener legacyListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        PagerAdapter old = adapter;
        if (old != null) {
            old.unregisterDataSetObserver(observer);
            old.startUpdate(this);
            for (ItemInfo ii : items) old.destroyItem(this, ii.position, ii.object);
            old.finishUpdate(this);
            items.clear();
            current = 0;
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
        for (OnAdapterChangeListener l : new ArrayList<>(adapterListeners)) l.onAdapterChanged(this, old, newAdapter);
        requestLayout();
    }

    public PagerAdapter getAdapter() { return adapter; }

    public int getCurrentItem() { return current; }

    public void setCurrentItem(int item) { setCurrentItem(item, true); }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) return;
        int target = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = target != current;
        current = target;
        populate();
        if (changed) dispatchSelected(target);
        requestLayout();
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        populate();
    }

    public int getOffscreenPageLimit() { return offscreenLimit; }

    public void addOnPageChangeListener(OnPageChangeListener listener) { listeners.add(listener); }
    public void removeOnPageChangeListener(OnPageChangeListener listener) { listeners.remove(listener); }
    public void clearOnPageChangeListeners() { listeners.clear(); }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) { legacyListener = listener; }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) { adapterListeners.add(listener); }
    public void removeOnAdapterChangeListener(OnAdapterChangeListener listener) { adapterListeners.remove(listener); }

    /**
     * Both are no-ops here, so pages are never transformed or spaced apart, while the support
     * ViewPager applies the transformer and the margin.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {}
    public void setPageMargin(int marginPixels) {}

    /**
     * Only onPageSelected is ever sent in this stub. The support ViewPager also reports
     * onPageScrolled and onPageScrollStateChanged while paging.
     */
    private void dispatchSelected(int position) {
        if (legacyListener != null) legacyListener.onPageSelected(position);
        for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(position);
    }

    private ItemInfo infoFor(int position) {
        for (ItemInfo ii : items) if (ii.position == position) return ii;
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : items) if (adapter != null && adapter.isViewFromObject(child, ii.object)) return ii;
        return null;
    }

    void populate() {
        if (adapter == null) return;
        int count = adapter.getCount();
        adapter.startUpdate(this);
        int start = Math.max(0, current - offscreenLimit);
        int end = Math.min(count - 1, current + offscreenLimit);
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo ii = items.get(i);
            if (ii.position < start || ii.position > end) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int p = start; p <= end; p++) {
            if (infoFor(p) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = p;
                ii.object = adapter.instantiateItem(this, p);
                items.add(ii);
            }
        }
        ItemInfo cur = infoFor(current);
        if (cur != null) adapter.setPrimaryItem(this, current, cur.object);
        adapter.finishUpdate(this);
        requestLayout();
    }

    void dataSetChanged() {
        boolean needPopulate = false;
        adapter.startUpdate(this);
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo ii = items.get(i);
            int pos = adapter.getItemPosition(ii.object);
            if (pos == PagerAdapter.POSITION_UNCHANGED) continue;
            if (pos == PagerAdapter.POSITION_NONE) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
            } else {
                // The current index stays put when the current page moves, whereas the support
                // ViewPager makes the moved page's new position current.
                ii.position = pos;
            }
            needPopulate = true;
        }
        adapter.finishUpdate(this);
        int count = adapter.getCount();
        int clamped = Math.max(0, Math.min(current, count - 1));
        if (clamped != current) {
            // The clamped index is not reported through onPageSelected, whereas the support
            // ViewPager dispatches a changed selection here.
            current = clamped;
            needPopulate = true;
        }
        if (needPopulate || items.size() < Math.min(count, 2 * offscreenLimit + 1)) populate();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int cw = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int ch = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = infoForChild(child);
            // Pages sit exactly one container width apart and getPageWidth is never consulted; the
            // support ViewPager sizes and spaces pages by that fraction.
            int offset = ii == null ? 0 : (ii.position - current) * width;
            int left = getPaddingLeft() + offset;
            int top = getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
