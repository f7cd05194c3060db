// Stand-in for android.support.v7.widget.RecyclerView (support library): binds every item of its adapter (one view
// holder per item, holders of the same view type reused on a data change) and lays them out through its layout
// manager (LinearLayoutManager: a scrollable column or row), with item decorations, scroll and item-touch listeners.
// No view recycling window and no item animations.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0, VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType = INVALID_TYPE;
        long itemId = NO_ID;
        RecyclerView owner;
        private boolean recyclable = true;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() { return owner == null ? NO_POSITION : position; }
        public final int getLayoutPosition() { return position; }
        @Deprecated
        public final int getPosition() { return position; }
        /**
         * Always NO_POSITION in this stub; the support library reports the previous position while
         * an item change is being laid out.
         */
        public final int getOldPosition() { return NO_POSITION; }
        public final long getItemId() { return itemId; }
        public final int getItemViewType() { return itemViewType; }
        public final boolean isRecyclable() { return recyclable; }
        public final void setIsRecyclable(boolean recyclable) { this.recyclable = recyclable; }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{position=" + position + " type=" + itemViewType + "}";
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {}
        public void onItemRangeChanged(int positionStart, int itemCount) {}
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) { onItemRangeChanged(positionStart, itemCount); }
        public void onItemRangeInserted(int positionStart, int itemCount) {}
        public void onItemRangeRemoved(int positionStart, int itemCount) {}
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {}
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();
        private boolean stableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) { onBindViewHolder(holder, position); }

        public abstract int getItemCount();

        public int getItemViewType(int position) { return 0; }

        public long getItemId(int position) { return NO_ID; }

        /**
         * Takes effect at any time here; the support library throws IllegalStateException if the
         * adapter already has registered observers.
         */
        public void setHasStableIds(boolean hasStableIds) { stableIds = hasStableIds; }

        public final boolean hasStableIds() { return stableIds; }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            if (stableIds) holder.itemId = getItemId(position);
            // Payloads passed to notifyItemChanged never arrive: the list is always empty and
            // every change rebinds all items, where the support library hands collected payloads
            // to a partial rebind of the changed holders.
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        public void onViewRecycled(VH holder) {}
        public boolean onFailedToRecycleView(VH holder) { return false; }
        /**
         * This stub never calls the attach and detach callbacks; the support RecyclerView calls
         * them as each holder's view is attached to or detached from the window.
         */
        public void onViewAttachedToWindow(VH holder) {}
        public void onViewDetachedFromWindow(VH holder) {}
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {}
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {}

        public void registerAdapterDataObserver(AdapterDataObserver observer) { observers.add(observer); }
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) { observers.remove(observer); }
        public final boolean hasObservers() { return !observers.isEmpty(); }

        public final void notifyDataSetChanged() { for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged(); }
        public final void notifyItemChanged(int position) { notifyItemRangeChanged(position, 1); }
        public final void notifyItemChanged(int position, Object payload) { notifyItemRangeChanged(position, 1, payload); }
        public final void notifyItemRangeChanged(int positionStart, int itemCount) { for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(positionStart, itemCount); }
        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) { for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(positionStart, itemCount, payload); }
        public final void notifyItemInserted(int position) { notifyItemRangeInserted(position, 1); }
        public final void notifyItemMoved(int fromPosition, int toPosition) { for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeMoved(fromPosition, toPosition, 1); }
        public final void notifyItemRangeInserted(int positionStart, int itemCount) { for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(positionStart, itemCount); }
        public final void notifyItemRemoved(int position) { notifyItemRangeRemoved(position, 1); }
        public final void notifyItemRangeRemoved(int positionStart, int itemCount) { for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(positionStart, itemCount); }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public abstract LayoutParams generateDefaultLayoutParams();

        int orientation() { return VERTICAL; }

        public int getChildCount() { return recyclerView == null ? 0 : recyclerView.getChildCount(); }
        public View getChildAt(int index) { return recyclerView == null ? null : recyclerView.getChildAt(index); }
        public int getItemCount() { return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount(); }
        public int getPosition(View view) { return ((LayoutParams) view.getLayoutParams()).holder.position; }
        public int getWidth() { return recyclerView == null ? 0 : recyclerView.getWidth(); }
        public int getHeight() { return recyclerView == null ? 0 : recyclerView.getHeight(); }
        /**
         * Both follow the orientation for every layout manager here; the support base class
         * returns false for both and LinearLayoutManager overrides them per orientation.
         */
        public boolean canScrollVertically() { return orientation() == VERTICAL; }
        public boolean canScrollHorizontally() { return orientation() == HORIZONTAL; }
        public boolean isAttachedToWindow() { return recyclerView != null && recyclerView.isAttachedToWindow(); }

        public View findViewByPosition(int position) {
            if (recyclerView == null) return null;
            ViewHolder h = recyclerView.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView;
        }

        public void scrollToPosition(int position) {
            if (recyclerView != null) recyclerView.scrollToPosition(position);
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            // Jumps at once; the support LinearLayoutManager animates the scroll with a smooth
            // scroller, and the support base class only logs that smooth scrolling is unsupported.
            recyclerView.scrollToPosition(position);
        }

        public void requestLayout() {
            if (recyclerView != null) recyclerView.requestLayout();
        }

        /** A child's edges with its decoration insets. */
        public int getDecoratedLeft(View child) { return child.getLeft() - ((LayoutParams) child.getLayoutParams()).decorInsets.left; }
        public int getDecoratedRight(View child) { return child.getRight() + ((LayoutParams) child.getLayoutParams()).decorInsets.right; }
        public int getDecoratedBottom(View child) { return child.getBottom() + ((LayoutParams) child.getLayoutParams()).decorInsets.bottom; }
    }

    public static class State {
        int itemCount;

        public int getItemCount() { return itemCount; }
        public boolean isPreLayout() { return false; }
        public boolean willRunPredictiveAnimations() { return false; }
        public boolean didStructureChange() { return false; }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {}
        public void onDrawOver(Canvas c, RecyclerView parent, State state) {}
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) { outRect.set(0, 0, 0, 0); }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public static class SimpleOnItemTouchListener implements OnItemTouchListener {
        @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) { return false; }
        @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) {}
        @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
    }

    /** Item animations are not run here; kept for the callers that set one. */
    public abstract static class ItemAnimator {
        private long addDuration = 120, removeDuration = 120, moveDuration = 250, changeDuration = 250;

        public long getAddDuration() { return addDuration; }
        public void setAddDuration(long d) { addDuration = d; }
        public long getRemoveDuration() { return removeDuration; }
        public void setRemoveDuration(long d) { removeDuration = d; }
        public long getMoveDuration() { return moveDuration; }
        public void setMoveDuration(long d) { moveDuration = d; }
        public long getChangeDuration() { return changeDuration; }
        public void setChangeDuration(long d) { changeDuration = d; }
        public void runPendingAnimations() {}
        public void endAnimations() {}
        public boolean isRunning() { return false; }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder holder;
        final Rect decorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(ViewGroup.MarginLayoutParams source) { super(source); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
        public LayoutParams(LayoutParams source) { super((ViewGroup.MarginLayoutParams) source); }

        public int getViewAdapterPosition() { return holder == null ? NO_POSITION : holder.getAdapterPosition(); }
        public int getViewLayoutPosition() { return holder == null ? NO_POSITION : holder.position; }
    }

    @SuppressWarnings("rawtypes")
    private Adapter adapter;
    private LayoutManager layout;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private OnScrollListener legacyScrollListener;
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener activeTouchListener;
    /**
     * Null until setItemAnimator is called; the support RecyclerView starts with a
     * DefaultItemAnimator.
     */
    private ItemAnimator itemAnimator;
    private final State state = new State();
    private boolean binding, bindAgain, hasFixedSize;
    private int scrollState = SCROLL_STATE_IDLE;
    private float lastX, lastY;
    private int contentLength;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override public void onChanged() { bindAll(); }
        @Override public void onItemRangeChanged(int positionStart, int itemCount) { bindAll(); }
        @Override public void onItemRangeInserted(int positionStart, int itemCount) { bindAll(); }
        @Override public void onItemRangeRemoved(int positionStart, int itemCount) { bindAll(); }
        @Override public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) { bindAll(); }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
            adapter.onDetachedFromRecyclerView(this);
        }
        clearHolders();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        bindAll();
    }

    /**
     * The flag is ignored and all holders are rebound; the support library keeps the existing
     * views when it is false.
     */
    @SuppressWarnings("rawtypes")
    public void swapAdapter(Adapter newAdapter, boolean removeAndRecycleExistingViews) { setAdapter(newAdapter); }

    @SuppressWarnings("rawtypes")
    public Adapter getAdapter() { return adapter; }

    public void setLayoutManager(LayoutManager manager) {
        if (layout != null) layout.recyclerView = null;
        layout = manager;
        if (layout != null) {
            if (layout.recyclerView != null && layout.recyclerView != this) {
                throw new IllegalArgumentException("LayoutManager " + layout + " is already attached to a RecyclerView");
            }
            layout.recyclerView = this;
        }
        bindAll();
    }

    public LayoutManager getLayoutManager() { return layout; }

    /**
     * Stored only; the support library uses it to skip a full relayout when adapter changes cannot
     * alter the size.
     */
    public void setHasFixedSize(boolean hasFixedSize) { this.hasFixedSize = hasFixedSize; }
    public boolean hasFixedSize() { return hasFixedSize; }
    public void setItemAnimator(ItemAnimator animator) { itemAnimator = animator; }
    /** Nothing scrolls on its own here, so there is no scroll to stop. */
    public void stopScroll() {}
    public ItemAnimator getItemAnimator() { return itemAnimator; }
    /**
     * Ignored; the support library sizes its offscreen view cache with it.
     */
    public void setItemViewCacheSize(int size) {}

    public void addItemDecoration(ItemDecoration decor) { addItemDecoration(decor, -1); }

    public void addItemDecoration(ItemDecoration decor, int index) {
        if (index < 0) decorations.add(decor);
        else decorations.add(index, decor);
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        decorations.remove(decor);
        requestLayout();
        invalidate();
    }

    public int getItemDecorationCount() { return decorations.size(); }

    public void addOnScrollListener(OnScrollListener listener) { scrollListeners.add(listener); }
    public void removeOnScrollListener(OnScrollListener listener) { scrollListeners.remove(listener); }
    public void clearOnScrollListeners() { scrollListeners.clear(); }

    @Deprecated
    public void setOnScrollListener(OnScrollListener listener) { legacyScrollListener = listener; }

    public void addOnItemTouchListener(OnItemTouchListener listener) { touchListeners.add(listener); }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.remove(listener);
        if (activeTouchListener == listener) activeTouchListener = null;
    }

    public int getScrollState() { return scrollState; }

    // ---- holders ----

    private void clearHolders() {
        for (ViewHolder h : holders) recycle(h);
        holders.clear();
        removeAllViews();
    }

    @SuppressWarnings("unchecked")
    private void recycle(ViewHolder h) {
        h.owner = null;
        h.position = NO_POSITION;
        if (adapter != null) adapter.onViewRecycled(h);
    }

    /** Binds every item: existing holders are reused for items of their view type, others are made. */
    @SuppressWarnings("unchecked")
    void bindAll() {
        // A change reported during a bind pass is folded into one more pass instead of throwing;
        // the support library throws IllegalStateException when notified while computing a layout
        // or scrolling.
        if (binding) {
            bindAgain = true;
            return;
        }
        binding = true;
        try {
            do {
                bindAgain = false;
                if (adapter == null || layout == null) {
                    clearHolders();
                    continue;
                }
                List<ViewHolder> old = new ArrayList<>(holders);
                holders.clear();
                int count = adapter.getItemCount();
                state.itemCount = count;
                for (int p = 0; p < count; p++) {
                    int type = adapter.getItemViewType(p);
                    ViewHolder h = null;
                    for (int i = 0; i < old.size(); i++) {
                        if (old.get(i).itemViewType == type) {
                            h = old.remove(i);
                            break;
                        }
                    }
                    if (h == null) h = adapter.createViewHolder(this, type);
                    h.owner = this;
                    adapter.bindViewHolder(h, p);
                    holders.add(h);
                }
                for (ViewHolder h : old) recycle(h);
                removeAllViewsInLayout();
                for (ViewHolder h : holders) {
                    ViewGroup.LayoutParams lp = h.itemView.getLayoutParams();
                    LayoutParams rlp = lp instanceof LayoutParams ? (LayoutParams) lp
                            : lp == null ? layout.generateDefaultLayoutParams() : new LayoutParams(lp);
                    rlp.holder = h;
                    if (h.itemView.getParent() instanceof ViewGroup) ((ViewGroup) h.itemView.getParent()).removeView(h.itemView);
                    addViewInLayout(h.itemView, -1, rlp, true);
                }
            } while (bindAgain);
        } finally {
            binding = false;
        }
        requestLayout();
        invalidate();
    }

    public ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (child.getParent() != this || !(lp instanceof LayoutParams)) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        return ((LayoutParams) lp).holder;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h == null ? NO_POSITION : h.getAdapterPosition();
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h == null ? NO_POSITION : h.getLayoutPosition();
    }

    @Deprecated
    public int getChildPosition(View child) { return getChildAdapterPosition(child); }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (ViewHolder h : holders) if (h.position == position) return h;
        return null;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) { return findViewHolderForAdapterPosition(position); }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            float left = c.getLeft() + c.getTranslationX() - getScrollX(), top = c.getTop() + c.getTranslationY() - getScrollY();
            if (x >= left && x <= left + c.getWidth() && y >= top && y <= top + c.getHeight()) return c;
        }
        return null;
    }

    // ---- measuring, layout, drawing ----

    private boolean vertical() {
        return layout == null || layout.orientation() == VERTICAL;
    }

    private Rect decorInsets(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        lp.decorInsets.set(0, 0, 0, 0);
        Rect tmp = new Rect();
        for (ItemDecoration d : decorations) {
            tmp.set(0, 0, 0, 0);
            d.getItemOffsets(tmp, child, this, state);
            lp.decorInsets.left += tmp.left;
            lp.decorInsets.top += tmp.top;
            lp.decorInsets.right += tmp.right;
            lp.decorInsets.bottom += tmp.bottom;
        }
        return lp.decorInsets;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int wMode = MeasureSpec.getMode(widthSpec), hMode = MeasureSpec.getMode(heightSpec);
        int wSize = MeasureSpec.getSize(widthSpec), hSize = MeasureSpec.getSize(heightSpec);
        boolean vert = vertical();
        int padH = getPaddingLeft() + getPaddingRight(), padV = getPaddingTop() + getPaddingBottom();
        int total = 0, cross = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            Rect in = decorInsets(c);
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            if (vert) {
                int cw = getChildMeasureSpec(widthSpec, padH + lp.leftMargin + lp.rightMargin + in.left + in.right, lp.width);
                int ch = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT && hMode == MeasureSpec.EXACTLY) ch = MeasureSpec.makeMeasureSpec(Math.max(0, hSize - padV), MeasureSpec.EXACTLY);
                c.measure(cw, ch);
                total += c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + in.top + in.bottom;
                cross = Math.max(cross, c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + in.left + in.right);
            } else {
                int ch = getChildMeasureSpec(heightSpec, padV + lp.topMargin + lp.bottomMargin + in.top + in.bottom, lp.height);
                int cw = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT && wMode == MeasureSpec.EXACTLY) cw = MeasureSpec.makeMeasureSpec(Math.max(0, wSize - padH), MeasureSpec.EXACTLY);
                c.measure(cw, ch);
                total += c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + in.left + in.right;
                cross = Math.max(cross, c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + in.top + in.bottom);
            }
        }
        contentLength = total;
        int w = vert ? resolve(cross + padH, wMode, wSize) : resolve(total + padH, wMode, wSize);
        int h = vert ? resolve(total + padV, hMode, hSize) : resolve(cross + padV, hMode, hSize);
        setMeasuredDimension(w, h);
    }

    private static int resolve(int wanted, int mode, int size) {
        if (mode == MeasureSpec.EXACTLY) return size;
        if (mode == MeasureSpec.AT_MOST) return Math.min(wanted, size);
        return wanted;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vert = vertical();
        int offset = vert ? getPaddingTop() : getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            Rect in = lp.decorInsets;
            if (vert) {
                int top = offset + lp.topMargin + in.top;
                int left = getPaddingLeft() + lp.leftMargin + in.left;
                c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
                offset = top + c.getMeasuredHeight() + lp.bottomMargin + in.bottom;
            } else {
                int left = offset + lp.leftMargin + in.left;
                int top = getPaddingTop() + lp.topMargin + in.top;
                c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
                offset = left + c.getMeasuredWidth() + lp.rightMargin + in.right;
            }
        }
        clampScroll();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : decorations) d.onDraw(c, this, state);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration d : decorations) d.onDrawOver(c, this, state);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return layout != null ? layout.generateDefaultLayoutParams() : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) { return new LayoutParams(p); }

    // ---- scrolling ----

    private int maxScroll() {
        int viewport = vertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, contentLength - viewport);
    }

    private void clampScroll() {
        int max = maxScroll();
        if (vertical() && getScrollY() > max) super.scrollTo(0, max);
        if (!vertical() && getScrollX() > max) super.scrollTo(max, 0);
    }

    @Override
    protected int computeVerticalScrollRange() { return vertical() ? contentLength : super.computeVerticalScrollRange(); }

    @Override
    protected int computeVerticalScrollExtent() { return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : super.computeVerticalScrollExtent(); }

    @Override
    protected int computeVerticalScrollOffset() { return vertical() ? getScrollY() : 0; }

    @Override
    protected int computeHorizontalScrollRange() { return vertical() ? super.computeHorizontalScrollRange() : contentLength; }

    @Override
    protected int computeHorizontalScrollExtent() { return vertical() ? super.computeHorizontalScrollExtent() : getWidth() - getPaddingLeft() - getPaddingRight(); }

    @Override
    protected int computeHorizontalScrollOffset() { return vertical() ? 0 : getScrollX(); }

    @Override
    public void scrollTo(int x, int y) {
        // This stub scrolls through the view's own scroll offset, clamped to the content; the
        // support RecyclerView keeps that offset at zero, moves its children instead, and only
        // logs a warning for scrollTo.
        int max = maxScroll();
        if (vertical()) super.scrollTo(0, Math.max(0, Math.min(y, max)));
        else super.scrollTo(Math.max(0, Math.min(x, max)), 0);
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(getScrollX() + x, getScrollY() + y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int dx = l - oldl, dy = t - oldt;
        if (legacyScrollListener != null) legacyScrollListener.onScrolled(this, dx, dy);
        for (OnScrollListener s : new ArrayList<>(scrollListeners)) s.onScrolled(this, dx, dy);
    }

    private void setScrollState(int newState) {
        if (newState == scrollState) return;
        scrollState = newState;
        if (legacyScrollListener != null) legacyScrollListener.onScrollStateChanged(this, newState);
        for (OnScrollListener s : new ArrayList<>(scrollListeners)) s.onScrollStateChanged(this, newState);
    }

    public void scrollToPosition(int position) {
        ViewHolder h = findViewHolderForAdapterPosition(position);
        if (h == null) return;
        LayoutParams lp = (LayoutParams) h.itemView.getLayoutParams();
        if (vertical()) scrollTo(0, h.itemView.getTop() - lp.topMargin - lp.decorInsets.top - getPaddingTop());
        else scrollTo(h.itemView.getLeft() - lp.leftMargin - lp.decorInsets.left - getPaddingLeft(), 0);
    }

    public void smoothScrollToPosition(int position) {
        if (layout != null) layout.smoothScrollToPosition(this, state, position);
        else scrollToPosition(position);
    }

    /**
     * Jumps at once; the support library animates the scroll.
     */
    public void smoothScrollBy(int dx, int dy) { scrollBy(dx, dy); }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) activeTouchListener = null;
        for (OnItemTouchListener l : new ArrayList<>(touchListeners)) {
            if (l.onInterceptTouchEvent(this, e) && action != MotionEvent.ACTION_CANCEL) {
                activeTouchListener = l;
                return true;
            }
        }
        if (action == MotionEvent.ACTION_DOWN) {
            lastX = e.getX();
            lastY = e.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            float d = vertical() ? e.getY() - lastY : e.getX() - lastX;
            // A fixed 8-pixel slop; the support library takes the scaled touch slop from
            // ViewConfiguration.
            if (Math.abs(d) > 8) {
                setScrollState(SCROLL_STATE_DRAGGING);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (activeTouchListener != null) {
            activeTouchListener.onTouchEvent(this, e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) activeTouchListener = null;
            return true;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setScrollState(SCROLL_STATE_DRAGGING);
                if (vertical()) scrollBy(0, (int) (lastY - e.getY()));
                else scrollBy((int) (lastX - e.getX()), 0);
                lastX = e.getX();
                lastY = e.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The drag ends with no fling, so SCROLL_STATE_SETTLING is never entered; the
                // support library flings on a fast enough release and settles.
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener l : touchListeners) l.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
