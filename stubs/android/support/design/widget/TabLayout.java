// Stand-in for android.support.design.widget.TabLayout (design library): a row of tab texts; with
// setupWithViewPager the tabs are the pager's page titles and selecting a tab and turning a page follow each other.
package android.support.design.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0, MODE_FIXED = 1, GRAVITY_FILL = 0, GRAVITY_CENTER = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static final class Tab {
        private CharSequence text;
        private Drawable icon;
        private Object tag;
        private View customView;
        private CharSequence contentDescription;
        int position = -1;
        TabLayout parent;
        TextView view;

        public Tab setText(CharSequence text) {
            this.text = text;
            if (view != null) view.setText(text);
            return this;
        }

        public Tab setText(int resId) { return setText(parent.getContext().getText(resId)); }
        public CharSequence getText() { return text; }
        /**
         * The icon is only stored in this stub: the tab's view shows its text alone, while the
         * library's tab also shows the icon.
         */
        public Tab setIcon(Drawable icon) { this.icon = icon; return this; }
        public Tab setIcon(int resId) { return setIcon(parent.getContext().getDrawable(resId)); }
        public Drawable getIcon() { return icon; }
        public Tab setTag(Object tag) { this.tag = tag; return this; }
        public Object getTag() { return tag; }
        public Tab setCustomView(View view) { customView = view; if (parent != null) parent.rebuildViews(); return this; }
        public View getCustomView() { return customView; }
        /**
         * The description is only applied when the tab views are rebuilt, while the library's tab
         * updates its shown view at once.
         */
        public Tab setContentDescription(CharSequence d) { contentDescription = d; return this; }
        public CharSequence getContentDescription() { return contentDescription; }
        public int getPosition() { return position; }
        public boolean isSelected() { return parent != null && parent.getSelectedTabPosition() == position; }

        public void select() {
            if (parent == null) throw new IllegalArgumentException("Tab not attached to a TabLayout");
            parent.selectTab(this);
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private OnTabSelectedListener legacyListener;
    private Tab selected;
    private ViewPager pager;
    private PagerAdapter pagerAdapter;
    private final DataSetObserver pagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPager();
        }
    };
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position >= 0 && position < tabs.size() && tabs.get(position) != selected) selectTab(tabs.get(position));
        }
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFillViewport(true);
    }

    public Tab newTab() {
        Tab t = new Tab();
        t.parent = this;
        return t;
    }

    public void addTab(Tab tab) { addTab(tab, tabs.isEmpty()); }
    public void addTab(Tab tab, boolean setSelected) { addTab(tab, tabs.size(), setSelected); }

    /**
     * This stub takes a tab made by another TabLayout and moves it here, while the library throws
     * IllegalArgumentException for such a tab.
     */
    public void addTab(Tab tab, int position, boolean setSelected) {
        tab.parent = this;
        tabs.add(position, tab);
        rebuildViews();
        if (setSelected) selectTab(tab);
    }

    public void removeAllTabs() {
        tabs.clear();
        selected = null;
        rebuildViews();
    }

    public int getTabCount() { return tabs.size(); }
    public Tab getTabAt(int index) { return index < 0 || index >= tabs.size() ? null : tabs.get(index); }
    public int getSelectedTabPosition() { return selected == null ? -1 : selected.position; }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) { listeners.add(listener); }
    public void removeOnTabSelectedListener(OnTabSelectedListener listener) { listeners.remove(listener); }

    @Deprecated
    public void setOnTabSelectedListener(OnTabSelectedListener listener) { legacyListener = listener; }

    /**
     * These four setters have empty bodies in this stub, so mode, gravity, indicator colour and
     * text colours keep their defaults, while the library's methods change the tab row's layout
     * and colours.
     */
    public void setTabMode(int mode) {}
    public void setTabGravity(int gravity) {}
    public void setSelectedTabIndicatorColor(int color) {}
    public void setTabTextColors(int normalColor, int selectedColor) {}

    private List<OnTabSelectedListener> allListeners() {
        List<OnTabSelectedListener> all = new ArrayList<>(listeners);
        if (legacyListener != null) all.add(legacyListener);
        return all;
    }

    void selectTab(Tab tab) {
        Tab previous = selected;
        if (previous == tab) {
            for (OnTabSelectedListener l : allListeners()) l.onTabReselected(tab);
            return;
        }
        selected = tab;
        for (Tab t : tabs) if (t.view != null) t.view.setSelected(t == tab);
        if (previous != null) for (OnTabSelectedListener l : allListeners()) l.onTabUnselected(previous);
        for (OnTabSelectedListener l : allListeners()) l.onTabSelected(tab);
        if (pager != null && tab.position >= 0 && pager.getCurrentItem() != tab.position) pager.setCurrentItem(tab.position);
    }

    void rebuildViews() {
        strip.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final Tab t = tabs.get(i);
            t.position = i;
            if (t.customView != null) {
                if (t.customView.getParent() != null) ((LinearLayout) t.customView.getParent()).removeView(t.customView);
                t.customView.setOnClickListener(v -> selectTab(t));
                strip.addView(t.customView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                continue;
            }
            TextView tv = new TextView(getContext());
            tv.setText(t.text);
            tv.setContentDescription(t.contentDescription);
            tv.setSelected(t == selected);
            tv.setOnClickListener(v -> selectTab(t));
            t.view = tv;
            strip.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (pager != null) pager.removeOnPageChangeListener(pageListener);
        if (pagerAdapter != null) pagerAdapter.unregisterDataSetObserver(pagerObserver);
        pager = viewPager;
        pagerAdapter = null;
        if (viewPager == null) {
            removeAllTabs();
            return;
        }
        viewPager.addOnPageChangeListener(pageListener);
        pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) pagerAdapter.registerDataSetObserver(pagerObserver);
        populateFromPager();
    }

    private void populateFromPager() {
        tabs.clear();
        selected = null;
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                Tab t = newTab().setText(pagerAdapter.getPageTitle(i));
                t.parent = this;
                tabs.add(t);
            }
        }
        rebuildViews();
        if (pager != null && !tabs.isEmpty()) {
            int cur = Math.max(0, Math.min(pager.getCurrentItem(), tabs.size() - 1));
            selectTab(tabs.get(cur));
        }
    }
}
