/*
 * Serves the QueryResultDetailViewModel key as a provider. create returns one shared factory, and
 * get delegates to provide, which reads KeyModule.provide and runs the value through
 * KotlinHelpers.checkReturnNotNull.
 */
package com.newrelic.feature.results.detail;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

public final class QueryResultDetailViewModel_HiltModules_KeyModule_ProvideFactory implements ProviderFactory {

    /**
     * The JVM initializes this holder on the first getInstance call, so INSTANCE is created lazily
     * and only once, even with concurrent callers.
     */
    public static final class InstanceHolder {
        private static final QueryResultDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QueryResultDetailViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static QueryResultDetailViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override // inject.ProviderFactory
    public String get() {
        return provide();
    }

    public static QueryResultDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static String provide() {
        String provide = QueryResultDetailViewModel_HiltModules.KeyModule.provide();
        KotlinHelpers.checkReturnNotNull(provide);
        return provide;
    }
}
