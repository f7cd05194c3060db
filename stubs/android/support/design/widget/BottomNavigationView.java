// Stand-in for android.support.design.widget.BottomNavigationView (design library): its menu's visible items shown as
// a row of tappable texts; a tap selects the item and tells the listener.
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public interface OnNavigationItemReselectedListener {
        void onNavigationItemReselected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener selectedListener;
    private OnNavigationItemReselectedListener reselectedListener;
    private int selectedId;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
        if (attrs != null) {
            int menuRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
            if (menuRes != 0) inflateMenu(menuRes);
        }
    }

    /**
     * Items added through this menu appear only after refresh() is called, whereas the library's
     * view redraws itself when its menu changes.
     */
    public Menu getMenu() { return menu; }

    /**
     * Any number of items is accepted here, while the library throws IllegalArgumentException when
     * a menu holds more than five.
     */
    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        if (selectedId == 0 && menu.size() > 0) selectedId = menu.getItem(0).getItemId();
        refresh();
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) { selectedListener = listener; }
    public void setOnNavigationItemReselectedListener(OnNavigationItemReselectedListener listener) { reselectedListener = listener; }
    public int getSelectedItemId() { return selectedId; }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) select(item);
    }

    private void select(MenuItem item) {
        if (item.getItemId() == selectedId && reselectedListener != null) {
            reselectedListener.onNavigationItemReselected(item);
            return;
        }
        if (selectedListener == null || selectedListener.onNavigationItemSelected(item)) {
            selectedId = item.getItemId();
            item.setChecked(true);
            refresh();
        }
    }

    /** Shows the menu's current visible items. */
    public void refresh() {
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            TextView tv = new TextView(getContext());
            tv.setText(item.getTitle());
            tv.setSelected(item.getItemId() == selectedId);
            tv.setEnabled(item.isEnabled());
            tv.setOnClickListener(v -> select(item));
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
