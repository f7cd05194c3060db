// Stand-in for se.emilsjolander.stickylistheaders.StickyListHeadersListView: a ListView whose adapter
// rows keep their positions, with the header of the first visible row pinned on top.
package se.emilsjolander.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class StickyListHeadersListView extends FrameLayout {
    private final ListView mList;
    private StickyListHeadersAdapter mAdapter;
    private View mHeader;
    private long mHeaderId = Long.MIN_VALUE;

    public StickyListHeadersListView(Context context) { this(context, null); }

    public StickyListHeadersListView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mList = new ListView(context);
        addView(mList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) {}
            @Override public void onScroll(AbsListView view, int first, int visible, int total) { updateHeader(first); }
        });
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        mAdapter = adapter;
        // The adapter's rows go to the list unwrapped, so a header shows only as the pinned one;
        // the library also draws each section's header above its first row.
        mList.setAdapter(adapter);
        mHeaderId = Long.MIN_VALUE;
        updateHeader(0);
    }

    public StickyListHeadersAdapter getAdapter() { return mAdapter; }

    public ListView getWrappedList() { return mList; }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) { mList.setOnItemClickListener(listener); }

    public void setSelection(int position) { mList.setSelection(position); }

    public int getCount() { return mList.getCount(); }

    public Object getItemAtPosition(int position) { return mList.getItemAtPosition(position); }

    private void updateHeader(int firstVisible) {
        ListAdapter a = mAdapter;
        if (a == null || a.getCount() == 0 || firstVisible >= a.getCount()) {
            if (mHeader != null) { removeView(mHeader); mHeader = null; }
            mHeaderId = Long.MIN_VALUE;
            return;
        }
        long id = mAdapter.getHeaderId(firstVisible);
        if (id == mHeaderId && mHeader != null) return;
        View header = mAdapter.getHeaderView(firstVisible, mHeader, this);
        if (header != mHeader) {
            if (mHeader != null) removeView(mHeader);
            if (header != null) addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mHeader = header;
        }
        mHeaderId = id;
    }
}
