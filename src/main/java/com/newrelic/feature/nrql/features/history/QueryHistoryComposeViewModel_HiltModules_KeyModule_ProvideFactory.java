/*
 * Serves the QueryHistoryComposeViewModel key as a provider. create returns one shared factory,
 * and get delegates to provide, which reads KeyModule.provide and runs the value through
 * KotlinHelpers.checkReturnNotNull.
 */
package com.newrelic.feature.nrql.features.history;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

public final class QueryHistoryComposeViewModel_HiltModules_KeyModule_ProvideFactory implements ProviderFactory {

    /**
     * The JVM initializes this holder on the first getInstance call, so INSTANCE is built lazily
     * and only once, even under concurrent calls. The factory has no fields, so one copy can serve
     * every caller.
     */
    public static final class InstanceHolder {
        private static final QueryHistoryComposeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QueryHistoryComposeViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static QueryHistoryComposeViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override // inject.ProviderFactory
    public String get() {
        return provide();
    }

    public static QueryHistoryComposeViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static String provide() {
        String provide = QueryHistoryComposeViewModel_HiltModules.KeyModule.provide();
        KotlinHelpers.checkReturnNotNull(provide);
        return provide;
    }
}
