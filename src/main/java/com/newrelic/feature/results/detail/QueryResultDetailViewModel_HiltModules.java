/*
 * Binds QueryResultDetailViewModel as a ViewModel and supplies its key, which is the class's fully
 * qualified name.
 */
package com.newrelic.feature.results.detail;

import androidx.lifecycle.ViewModel;

public final class QueryResultDetailViewModel_HiltModules {
    private QueryResultDetailViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(QueryResultDetailViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            // This is a literal, so moving or renaming the class does not change it.
            return "com.newrelic.feature.results.detail.QueryResultDetailViewModel";
        }
    }
}
