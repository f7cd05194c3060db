// Stand-in for androidx.fragment.app.FragmentActivity (fragment, an AAR): a ComponentActivity with
// a FragmentManager (getSupportFragmentManager) moved along the activity's lifecycle, and the
// layout factory that adds the fragment a FragmentContainerView or <fragment> tag names.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    final FragmentManager mFragments = new FragmentManager();
    private boolean mCreated;

    public FragmentActivity() {
        super();
        init();
    }

    public FragmentActivity(int contentLayoutId) {
        super(contentLayoutId);
        init();
    }

    private void init() {
        addOnContextAvailableListener(context -> mFragments.attachController(FragmentActivity.this, null));
    }

    public FragmentManager getSupportFragmentManager() { return mFragments; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatchCreate();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if ("fragment".equals(name) || FragmentContainerView.class.getName().equals(name)) {
            String fname = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
            if (fname == null) fname = attrs.getAttributeValue(null, "class");
            // A fragment tag gets a FragmentContainerView here, even with no class named, and that
            // container then adds nothing; the library returns the named fragment's own view for
            // that tag and leaves an unnamed one to default inflation.
            if (fname != null || "fragment".equals(name)) return new FragmentContainerView(context, attrs, mFragments);
        }
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!mCreated) {
            mCreated = true;
            mFragments.dispatchActivityCreated();
        }
        mFragments.execPendingActions();
        mFragments.dispatchStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.execPendingActions();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mFragments.noteStateSaved();
    }

    public void onAttachFragment(Fragment fragment) {}

    @SuppressWarnings("deprecation")
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if (requestCode == -1) startActivity(intent, options);
        else startActivityForResult(intent, requestCode, options);
    }

    public void supportInvalidateOptionsMenu() { invalidateOptionsMenu(); }
    public void supportFinishAfterTransition() { finishAfterTransition(); }
}
