/*
 * Provider method that resolves the Application from the holder's context through Hilt's Contexts
 * helper and passes it through KotlinHelpers.checkReturnNotNull before returning it.
 */
package app.di3;

import android.app.Application;

import app.util.KotlinHelpers;

import appholder.ApplicationHolder;

import dagger.hilt.android.internal.Contexts;

import inject.ProviderFactory;

public abstract class ApplicationProvider implements ProviderFactory {
    public static Application provideApplication(ApplicationHolder applicationHolder) {
        Application application = Contexts.getApplication(applicationHolder.context);
        KotlinHelpers.checkReturnNotNull(application);
        return application;
    }
}
