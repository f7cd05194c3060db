/*
 * Binds QueryHistoryComposeViewModel as a ViewModel and supplies its key, which is the class's
 * fully qualified name as a string.
 */
package com.newrelic.feature.nrql.features.history;

import androidx.lifecycle.ViewModel;

public final class QueryHistoryComposeViewModel_HiltModules {
    private QueryHistoryComposeViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(QueryHistoryComposeViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            // This is a literal, so moving or renaming the class does not change it.
            return "com.newrelic.feature.nrql.features.history.QueryHistoryComposeViewModel";
        }
    }
}
