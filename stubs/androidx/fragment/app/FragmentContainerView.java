// Stand-in for androidx.fragment.app.FragmentContainerView (fragment, an AAR): a FrameLayout that
// fragments' views go into; inflated with android:name (or class) it adds that fragment, as the real one.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FragmentContainerView extends FrameLayout {
    public FragmentContainerView(Context context) { super(context); }
    public FragmentContainerView(Context context, AttributeSet attrs) { super(context, attrs); }
    public FragmentContainerView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /** What FragmentActivity's layout factory calls for a container naming its fragment. */
    FragmentContainerView(Context context, AttributeSet attrs, FragmentManager fm) {
        super(context, attrs);
        String name = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
        if (name == null) name = attrs.getAttributeValue(null, "class");
        String tag = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");
        int id = getId();
        if (name == null) return;
        if (id <= 0) throw new IllegalStateException("FragmentContainerView must have an android:id to add Fragment " + name);
        Fragment existing = fm.findFragmentById(id);
        if (existing != null) return;
        Fragment fragment = fm.getFragmentFactory().instantiate(context.getClassLoader(), name);
        fragment.onInflate(context, attrs, null);
        fragment.mContainerView = this;
        fragment.mInLayout = true;
        fm.beginTransaction().setReorderingAllowed(true).add(this, fragment, tag).commitNowAllowingStateLoss();
    }

    public <F extends Fragment> F getFragment() {
        FragmentManager fm = FragmentManager.findFragmentManager(this);
        @SuppressWarnings("unchecked") F f = (F) fm.findFragmentById(getId());
        return f;
    }
}
