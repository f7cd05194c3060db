// Stand-in for androidx.appcompat.app.AppCompatActivity (appcompat, an AAR): a FragmentActivity
// (no action bar of its own: the app's screens draw their toolbars themselves).
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public AppCompatActivity() { super(); }
    public AppCompatActivity(int contentLayoutId) { super(contentLayoutId); }

    public boolean supportRequestWindowFeature(int featureId) { return requestWindowFeature(featureId); }

    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onNavigateUp() { return onSupportNavigateUp(); }
}
