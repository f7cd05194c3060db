package app.di3;

import android.app.Application;

import app.util.KotlinHelpers;

import appmodules.ConfigCreator;

import contexts.AppGraphProvider;

import inject.ProviderFactory;

public abstract class ApplicationProvider implements ProviderFactory {
    /**
     * The application is passed through a not-null check before it is handed out.
     */
    public static Application provideApplication(ConfigCreator configCreator) {
        Application application = AppGraphProvider.getApplication(configCreator.context);
        KotlinHelpers.checkReturnNotNull(application);
        return application;
    }
}
