package app.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.lifecycle.HiltViewModelFactoryProvider;

/** An activity's view-model factory: the application's Hilt factory over the activity's own default. */
public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return ((HiltViewModelFactoryProvider) activity.getApplication()).hiltViewModelFactory(activity, delegateFactory);
    }
}
