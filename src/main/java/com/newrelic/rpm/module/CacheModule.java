package com.newrelic.rpm.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.preference.GlobalPreferencesImpl;

import javax.inject.Singleton;

public class CacheModule {

    private final Context mContext;

    public CacheModule(Context context) {
        mContext = context;
    }

    public Context provideContext() {
        return mContext;
    }

    @Singleton
    public SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    @Singleton
    public GlobalPreferences provideUserPreferences(GlobalPreferencesImpl prefs, Context context) {
        // Binds the interface to its implementation by returning the injected instance as is.
        return prefs;
    }

}
