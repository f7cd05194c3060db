// Stand-in for android.support.v7.widget.LinearLayoutManager (support library): lays a RecyclerView's items out in a
// column (VERTICAL) or a row (HORIZONTAL) and answers which items are in view.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int orientation;
    private boolean reverseLayout;
    private boolean stackFromEnd;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The XML attributes are ignored; the support library reads orientation, reverseLayout and
        // stackFromEnd from them.
        this(context, VERTICAL, false);
    }

    @Override
    int orientation() { return orientation; }

    public int getOrientation() { return orientation; }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public boolean getReverseLayout() { return reverseLayout; }
    /**
     * These two flags are stored only: RecyclerView here always lays items out from the start in
     * adapter order, while the support library reverses or bottom-anchors the layout.
     */
    public void setReverseLayout(boolean reverseLayout) { this.reverseLayout = reverseLayout; }
    public boolean getStackFromEnd() { return stackFromEnd; }
    public void setStackFromEnd(boolean stackFromEnd) { this.stackFromEnd = stackFromEnd; }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return orientation == VERTICAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        scrollToPosition(position);
        if (recyclerView != null) {
            if (orientation == VERTICAL) recyclerView.scrollBy(0, -offset);
            else recyclerView.scrollBy(-offset, 0);
        }
    }

    /** How much of the child lies in the viewport: 0 none, 1 part, 2 all. */
    private int visibility(View c) {
        RecyclerView rv = recyclerView;
        int start, end, vpStart, vpEnd;
        if (orientation == VERTICAL) {
            start = c.getTop();
            end = c.getBottom();
            vpStart = rv.getScrollY() + rv.getPaddingTop();
            vpEnd = rv.getScrollY() + rv.getHeight() - rv.getPaddingBottom();
        } else {
            start = c.getLeft();
            end = c.getRight();
            vpStart = rv.getScrollX() + rv.getPaddingLeft();
            vpEnd = rv.getScrollX() + rv.getWidth() - rv.getPaddingRight();
        }
        if (vpEnd <= vpStart) return 0;
        if (end <= vpStart || start >= vpEnd) return 0;
        return start >= vpStart && end <= vpEnd ? 2 : 1;
    }

    private int find(boolean first, int atLeast) {
        int n = getChildCount();
        for (int k = 0; k < n; k++) {
            View c = getChildAt(first ? k : n - 1 - k);
            if (visibility(c) >= atLeast) return getPosition(c);
        }
        return RecyclerView.NO_POSITION;
    }

    public int findFirstVisibleItemPosition() { return recyclerView == null ? RecyclerView.NO_POSITION : find(true, 1); }
    public int findLastVisibleItemPosition() { return recyclerView == null ? RecyclerView.NO_POSITION : find(false, 1); }
    public int findFirstCompletelyVisibleItemPosition() { return recyclerView == null ? RecyclerView.NO_POSITION : find(true, 2); }
    public int findLastCompletelyVisibleItemPosition() { return recyclerView == null ? RecyclerView.NO_POSITION : find(false, 2); }
}
