// Stand-in for android.support.v4.widget.SwipeRefreshLayout (support library): holds one content child; a downward
// drag from the top (while the child cannot scroll up) past the trigger distance starts a refresh and tells the listener.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SwipeRefreshLayout extends ViewGroup {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private int[] colors = new int[0];
    private float downY = -1;
    private int triggerDistance;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) { this.listener = listener; }
    public boolean isRefreshing() { return refreshing; }
    /**
     * Only stores the flag; no progress spinner is shown, unlike the support class.
     */
    public void setRefreshing(boolean refreshing) { this.refreshing = refreshing; }
    public void setColorSchemeColors(int... colors) { this.colors = colors.clone(); }

    public void setColorSchemeResources(int... colorResIds) {
        int[] c = new int[colorResIds.length];
        for (int i = 0; i < c.length; i++) c[i] = getContext().getColor(colorResIds[i]);
        setColorSchemeColors(c);
    }

    public int[] getColorSchemeColors() { return colors.clone(); }
    public void setProgressBackgroundColorSchemeColor(int color) {}
    public void setDistanceToTriggerSync(int distance) { triggerDistance = distance; }
    public void setProgressViewOffset(boolean scale, int start, int end) {}

    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public boolean canChildScrollUp() {
        View t = target();
        return t != null && t.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // A fixed 8-pixel slop is used here, where the support class takes its touch slop
                // from ViewConfiguration.
                return downY >= 0 && ev.getY() - downY > 8;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Unlike onInterceptTouchEvent and the support class, this does not check
        // canChildScrollUp.
        if (!isEnabled() || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                boolean pulled = downY >= 0 && ev.getY() - downY >= triggerDistance;
                downY = -1;
                if (pulled) {
                    refreshing = true;
                    if (listener != null) listener.onRefresh();
                }
                return true;
            default:
                downY = -1;
                return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int cw = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int ch = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + c.getMeasuredWidth(), getPaddingTop() + c.getMeasuredHeight());
        }
    }
}
