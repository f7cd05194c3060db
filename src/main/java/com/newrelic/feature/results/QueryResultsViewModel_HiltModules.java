/*
 * Binds QueryResultsViewModel as a ViewModel and supplies its key, which is the class's fully
 * qualified name.
 */
package com.newrelic.feature.results;

import androidx.lifecycle.ViewModel;

public final class QueryResultsViewModel_HiltModules {
    private QueryResultsViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(QueryResultsViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            // This is a literal, so moving or renaming the class does not change it.
            return "com.newrelic.feature.results.QueryResultsViewModel";
        }
    }
}
