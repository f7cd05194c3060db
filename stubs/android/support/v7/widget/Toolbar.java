// Stand-in for android.support.v7.widget.Toolbar (support library): a bar laid out left to right: navigation button,
// title and subtitle, the views placed in it, then its menu's visible items as tappable texts (at the right end).
package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class Toolbar extends ViewGroup {
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public static class LayoutParams extends ActionBar.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(int width, int height, int gravity) { super(width, height, gravity); }
        public LayoutParams(int gravity) { super(gravity); }
        public LayoutParams(ActionBar.LayoutParams source) { super(source); }
        public LayoutParams(ViewGroup.MarginLayoutParams source) { super(source); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
    }

    private final ImageButton navButton;
    private final LinearLayout titleBlock;
    private final TextView titleView;
    private final TextView subtitleView;
    private final LinearLayout menuView;
    private Menu menu;
    private OnMenuItemClickListener menuItemClickListener;
    /** Where menu item clicks go when no listener is set (the activity, when this is its support action bar). */
    private OnMenuItemClickListener fallbackMenuListener;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        navButton = new ImageButton(context);
        navButton.setVisibility(GONE);
        titleBlock = new LinearLayout(context);
        titleBlock.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        titleView.setVisibility(GONE);
        subtitleView.setVisibility(GONE);
        titleBlock.addView(titleView);
        titleBlock.addView(subtitleView);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(navButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(titleBlock, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title, android.R.attr.subtitle});
            CharSequence t = a.getText(0);
            CharSequence s = a.getText(1);
            a.recycle();
            if (t != null) setTitle(t);
            if (s != null) setSubtitle(s);
        }
    }

    public void setTitle(int resId) { setTitle(getContext().getText(resId)); }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
    }

    /**
     * Returns null for a title that was set null or empty, where the support Toolbar returns the
     * text as it was set, so an empty string comes back empty; getSubtitle below does the same.
     */
    public CharSequence getTitle() { return titleView.getVisibility() == GONE ? null : titleView.getText(); }

    public void setSubtitle(int resId) { setSubtitle(getContext().getText(resId)); }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(subtitle == null || subtitle.length() == 0 ? GONE : VISIBLE);
    }

    public CharSequence getSubtitle() { return subtitleView.getVisibility() == GONE ? null : subtitleView.getText(); }

    public void setTitleTextColor(int color) { titleView.setTextColor(color); }
    public void setSubtitleTextColor(int color) { subtitleView.setTextColor(color); }

    public void setNavigationIcon(int resId) { setNavigationIcon(resId == 0 ? null : getContext().getDrawable(resId)); }

    public void setNavigationIcon(Drawable icon) {
        navButton.setImageDrawable(icon);
        navButton.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public Drawable getNavigationIcon() { return navButton.getDrawable(); }

    public void setNavigationContentDescription(CharSequence description) { navButton.setContentDescription(description); }
    public void setNavigationContentDescription(int resId) { navButton.setContentDescription(resId == 0 ? null : getContext().getText(resId)); }

    public void setNavigationOnClickListener(OnClickListener listener) { navButton.setOnClickListener(listener); }

    /**
     * Both setLogo overloads do nothing here, while the support Toolbar shows the logo beside the
     * navigation button.
     */
    public void setLogo(int resId) {}
    public void setLogo(Drawable drawable) {}
    /**
     * Ignored here; the support Toolbar applies these insets to its title and custom views.
     */
    public void setContentInsetsAbsolute(int contentInsetLeft, int contentInsetRight) {}

    public Menu getMenu() {
        if (menu == null) menu = new PopupMenu(getContext(), this).getMenu();
        return menu;
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, getMenu());
        refreshMenu();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) { menuItemClickListener = listener; }

    /** Set by AppCompatActivity.setSupportActionBar: receives the taps no OnMenuItemClickListener handled. */
    public void setActionBarMenuListener(OnMenuItemClickListener listener) { fallbackMenuListener = listener; }

    /** Shows the menu's current visible items. */
    public void refreshMenu() {
        menuView.removeAllViews();
        if (menu == null) return;
        // Every visible item becomes a plain text, or its own action view, in the bar. The support
        // Toolbar instead places items by their showAsAction setting, mostly as icons, and moves
        // the rest into an overflow menu, which this stub lacks.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            View v;
            if (item.getActionView() != null) {
                v = item.getActionView();
                if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            } else {
                TextView tv = new TextView(getContext());
                tv.setText(item.getTitle());
                tv.setContentDescription(item.getTitleCondensed());
                tv.setEnabled(item.isEnabled());
                tv.setOnClickListener(view -> dispatchMenuItemClick(item));
                v = tv;
            }
            menuView.addView(v);
        }
    }

    boolean dispatchMenuItemClick(MenuItem item) {
        if (!item.isEnabled()) return false;
        if (menuItemClickListener != null && menuItemClickListener.onMenuItemClick(item)) return true;
        return fallbackMenuListener != null && fallbackMenuListener.onMenuItemClick(item);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }

    @Override
    protected LayoutParams generateDefaultLayoutParams() { return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof ActionBar.LayoutParams) return new LayoutParams((ActionBar.LayoutParams) p);
        if (p instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) p);
        return new LayoutParams(p);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(widthMeasureSpec);
        int padH = getPaddingLeft() + getPaddingRight();
        int used = 0, maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            measureChildWithMargins(c, widthMeasureSpec, used, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            used += c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            maxH = Math.max(maxH, c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int w = resolveSize(Math.max(width, used + padH), widthMeasureSpec);
        int h = resolveSize(Math.max(getSuggestedMinimumHeight(), maxH + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int height = b - t;
        if (menuView.getVisibility() != GONE) {
            int mw = menuView.getMeasuredWidth();
            int top = (height - menuView.getMeasuredHeight()) / 2;
            menuView.layout(right - mw, top, right, top + menuView.getMeasuredHeight());
            right -= mw;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == menuView || c.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
            int vg = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int top = vg == Gravity.TOP ? getPaddingTop() + lp.topMargin
                    : vg == Gravity.BOTTOM ? height - getPaddingBottom() - lp.bottomMargin - h
                    : (height - h) / 2;
            // Views with centered horizontal gravity fall to the left-packing branch here, while
            // the support Toolbar centers such views in the bar.
            int hg = Gravity.getAbsoluteGravity(lp.gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (hg == Gravity.RIGHT) {
                int x = right - lp.rightMargin - w;
                c.layout(x, top, x + w, top + h);
                right = x - lp.leftMargin;
            } else {
                int x = left + lp.leftMargin;
                c.layout(x, top, x + w, top + h);
                left = x + w + lp.rightMargin;
            }
        }
    }
}
