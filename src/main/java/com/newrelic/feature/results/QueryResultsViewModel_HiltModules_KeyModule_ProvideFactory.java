/*
 * Serves the QueryResultsViewModel key as a provider. create returns one shared factory, and get
 * delegates to provide, which reads KeyModule.provide and runs the value through
 * KotlinHelpers.checkReturnNotNull.
 */
package com.newrelic.feature.results;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

public final class QueryResultsViewModel_HiltModules_KeyModule_ProvideFactory implements ProviderFactory {

    /**
     * The JVM builds INSTANCE lazily on first access to this holder, and only once, even with
     * concurrent callers.
     */
    public static final class InstanceHolder {
        private static final QueryResultsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QueryResultsViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static QueryResultsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override // inject.ProviderFactory
    public String get() {
        return provide();
    }

    public static QueryResultsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static String provide() {
        String provide = QueryResultsViewModel_HiltModules.KeyModule.provide();
        KotlinHelpers.checkReturnNotNull(provide);
        return provide;
    }
}
