package stubs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.Contexts;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Compiles the stand-ins' API as the app's Java (decompiled Compose, Hilt-generated classes) calls it. */
final class JavaFacingApiCheck {
    static abstract class BaseActivity extends AppCompatActivity implements OnContextAvailableListener {
        BaseActivity() {
            super(0);
            addOnContextAvailableListener(this);
        }
        @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return super.getDefaultViewModelProviderFactory(); }
        @Override public final void onStart() { super.onStart(); }
        @Override public final void onStop() { super.onStop(); }
        @Override public void onContextAvailable(Context context) {}
    }

    static abstract class BaseFragment extends Fragment {
        BaseFragment() { super(0); }
        @Override public Context getContext() { return super.getContext(); }
        @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return super.getDefaultViewModelProviderFactory(); }
        @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) { return super.onGetLayoutInflater(savedInstanceState).cloneInContext(getContext()); }
        @Override public void onAttach(Context context) { super.onAttach(context); }
        @Override public void onAttach(Activity activity) { super.onAttach(activity); }
        NavController nav() { return FragmentKt.findNavController(this); }
    }

    static final class BackCallback extends OnBackPressedCallback {
        BackCallback() { super(true); }
        @Override public void handleOnBackPressed() { setEnabled(false); remove(); }
    }

    static final class FontCallback extends ResourcesCompat.FontCallback {
        @Override public void onFontRetrieved(Typeface typeface) {}
        @Override public void onFontRetrievalFailed(int reason) {}
    }

    static final class Listeners implements ActivityResultCallback<ActivityResult>, InputConnectionCompat.OnCommitContentListener {
        @Override public void onActivityResult(ActivityResult result) {}
        @Override public boolean onCommitContent(InputContentInfoCompat info, int flags, Bundle opts) { return false; }
    }

    static final class App extends MultiDexApplication {}

    static void composeCalls(Composer composer, ViewModelStoreOwner owner) {
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        LifecycleOwner lifecycleOwner = composer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
        String s = StringResources_androidKt.stringResource(1, composer, 0);
        Function1<ActivityResult, Unit> onResult = r -> Unit.INSTANCE;
        ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(new ActivityResultContracts.StartActivityForResult(), onResult, composer, 56);
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composer, 0);
    }

    static void platformCalls(Context context, View root) {
        int color = ContextCompat.getColor(context, 1);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel")
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setColor(color)
            .setStyle(new NotificationCompat.BigTextStyle().bigText("x"));
        NotificationManagerCompat.from(context).notify(1, builder.build());
        LocalBroadcastManager.getInstance(context);
        PreferenceManager.getDefaultSharedPreferences(context);
        View child = ViewBindings.findChildViewById(root, 1);
        Object app = Contexts.getApplication(context);
        Object entryPoint = EntryPoints.get(app, Object.class);
        boolean granted = ContextCompat.checkSelfPermission(context, "p") == 0;
        ResourcesCompat.getFont(context, 1, new FontCallback(), null);
    }
}
