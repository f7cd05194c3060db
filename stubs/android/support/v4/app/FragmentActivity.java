// Stand-in for android.support.v4.app.FragmentActivity (support library): an Activity hosting support fragments; its
// lifecycle moves its FragmentManager's fragments, Back pops the fragment back stack first, and the options menu and
// activity results are handed to the fragments.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.Map;

public class FragmentActivity extends Activity {
    final FragmentManager fragments = new FragmentManager(this);
    private final Map<Integer, Fragment> resultFragments = new HashMap<>();

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.moveAll(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.executePendingTransactions();
        fragments.moveAll(Fragment.ACTIVITY_CREATED);
        fragments.moveAll(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.executePendingTransactions();
        fragments.moveAll(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.moveAll(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.moveAll(Fragment.ACTIVITY_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.moveAll(Fragment.INITIALIZING);
        fragments.destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragments.dispatchSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        if (!fragments.popBackStackImmediate()) super.onBackPressed();
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean show = super.onCreateOptionsMenu(menu);
        return fragments.dispatchCreateOptionsMenu(menu, getMenuInflater()) | show;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean show = super.onPrepareOptionsMenu(menu);
        return fragments.dispatchPrepareOptionsMenu(menu) | show;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item) || fragments.dispatchOptionsItemSelected(item);
    }

    /**
     * The raw code is kept in a map in this stub, so the last fragment to use a code gets its
     * result, while the library packs the fragment's index into the upper 16 bits and rejects
     * codes above 0xffff.
     */
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode >= 0) resultFragments.put(requestCode, fragment);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment f = resultFragments.remove(requestCode);
        if (f != null) f.onActivityResult(requestCode, resultCode, data);
        else super.onActivityResult(requestCode, resultCode, data);
    }
}
