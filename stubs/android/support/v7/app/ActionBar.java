// Stand-in for android.support.v7.app.ActionBar (support library): the activity's action bar; when it was set from a
// Toolbar its title, navigation (up) button, custom view and visibility are shown there.
package android.support.v7.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActionBar {
    public static final int DISPLAY_USE_LOGO = 1, DISPLAY_SHOW_HOME = 2, DISPLAY_HOME_AS_UP = 4, DISPLAY_SHOW_TITLE = 8, DISPLAY_SHOW_CUSTOM = 16;
    public static final int NAVIGATION_MODE_STANDARD = 0;

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = Gravity.NO_GRAVITY;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
            gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
            gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height);
            this.gravity = gravity;
        }

        public LayoutParams(int gravity) {
            this(WRAP_CONTENT, MATCH_PARENT, gravity);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            this.gravity = source.gravity;
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) { super(source); }

        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
    }

    final AppCompatActivity activity;
    final Toolbar toolbar;
    private CharSequence title, subtitle;
    private int options = DISPLAY_SHOW_TITLE | DISPLAY_SHOW_HOME;
    private boolean showing = true;
    private View customView;
    private Drawable upIndicator;
    private float elevation;

    ActionBar(AppCompatActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
        if (toolbar != null) {
            title = toolbar.getTitle();
            subtitle = toolbar.getSubtitle();
        }
    }

    private boolean titleSet;

    /** The activity's own title: shown unless a title was set on the action bar. */
    void setWindowTitle(CharSequence windowTitle) {
        if (titleSet) return;
        this.title = windowTitle;
        if (toolbar != null && (options & DISPLAY_SHOW_TITLE) != 0) toolbar.setTitle(windowTitle);
    }

    public void setTitle(CharSequence title) {
        titleSet = true;
        this.title = title;
        if (toolbar != null && (options & DISPLAY_SHOW_TITLE) != 0) toolbar.setTitle(title);
    }

    public void setTitle(int resId) { setTitle(activity.getText(resId)); }
    public CharSequence getTitle() { return title; }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        if (toolbar != null && (options & DISPLAY_SHOW_TITLE) != 0) toolbar.setSubtitle(subtitle);
    }

    public void setSubtitle(int resId) { setSubtitle(activity.getText(resId)); }
    public CharSequence getSubtitle() { return subtitle; }

    public void setDisplayOptions(int options) {
        this.options = options;
        apply();
    }

    public void setDisplayOptions(int options, int mask) { setDisplayOptions((this.options & ~mask) | (options & mask)); }
    public int getDisplayOptions() { return options; }
    public void setDisplayHomeAsUpEnabled(boolean enabled) { setDisplayOptions(enabled ? DISPLAY_HOME_AS_UP : 0, DISPLAY_HOME_AS_UP); }
    public void setDisplayShowHomeEnabled(boolean enabled) { setDisplayOptions(enabled ? DISPLAY_SHOW_HOME : 0, DISPLAY_SHOW_HOME); }
    public void setDisplayShowTitleEnabled(boolean enabled) { setDisplayOptions(enabled ? DISPLAY_SHOW_TITLE : 0, DISPLAY_SHOW_TITLE); }
    public void setDisplayShowCustomEnabled(boolean enabled) { setDisplayOptions(enabled ? DISPLAY_SHOW_CUSTOM : 0, DISPLAY_SHOW_CUSTOM); }
    public void setDisplayUseLogoEnabled(boolean enabled) { setDisplayOptions(enabled ? DISPLAY_USE_LOGO : 0, DISPLAY_USE_LOGO); }
    public void setHomeButtonEnabled(boolean enabled) {}

    public void setHomeAsUpIndicator(Drawable indicator) {
        upIndicator = indicator;
        apply();
    }

    public void setHomeAsUpIndicator(int resId) { setHomeAsUpIndicator(resId == 0 ? null : activity.getDrawable(resId)); }

    public void setCustomView(View view) { setCustomView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)); }

    public void setCustomView(View view, LayoutParams layoutParams) {
        if (toolbar != null && customView != null) toolbar.removeView(customView);
        customView = view;
        if (view != null) view.setLayoutParams(layoutParams);
        apply();
    }

    public void setCustomView(int resId) {
        setCustomView(LayoutInflater.from(getThemedContext()).inflate(resId, toolbar, false));
    }

    public View getCustomView() { return customView; }

    public void show() {
        showing = true;
        if (toolbar != null) toolbar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        showing = false;
        if (toolbar != null) toolbar.setVisibility(View.GONE);
    }

    public boolean isShowing() { return showing; }
    public void setElevation(float elevation) { this.elevation = elevation; if (toolbar != null) toolbar.setElevation(elevation); }
    public float getElevation() { return elevation; }
    public void setBackgroundDrawable(Drawable d) { if (toolbar != null) toolbar.setBackground(d); }
    /**
     * Both setIcon overloads and setLogo ignore their argument in this stub, so no icon or logo
     * ever appears; the support library's action bar shows them beside the title when the home
     * display options allow it.
     */
    public void setIcon(int resId) {}
    public void setIcon(Drawable icon) {}
    public void setLogo(int resId) {}
    public Context getThemedContext() { return toolbar != null ? toolbar.getContext() : activity; }
    public int getHeight() { return toolbar != null ? toolbar.getHeight() : 0; }

    private void apply() {
        if (toolbar == null) return;
        toolbar.setTitle((options & DISPLAY_SHOW_TITLE) != 0 ? title : null);
        toolbar.setSubtitle((options & DISPLAY_SHOW_TITLE) != 0 ? subtitle : null);
        if ((options & DISPLAY_HOME_AS_UP) != 0) {
            // With no up indicator set this falls back to a platform menu drawable, where the
            // support library draws the theme's homeAsUpIndicator, the usual back arrow.
            Drawable icon = upIndicator != null ? upIndicator : activity.getDrawable(android.R.drawable.ic_menu_revert);
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationOnClickListener(v -> activity.onSupportNavigateUpClicked());
        } else {
            toolbar.setNavigationIcon((Drawable) null);
        }
        if (customView != null) {
            if ((options & DISPLAY_SHOW_CUSTOM) != 0) {
                if (customView.getParent() == null) toolbar.addView(customView);
            } else if (customView.getParent() == toolbar) {
                toolbar.removeView(customView);
            }
        }
    }
}
