/*
 * Supplies the NrqlEditorViewModel key string. get() and the static provide() both read
 * KeyModule.provide() and pass it through KotlinHelpers.checkReturnNotNull, while create() hands
 * out one shared factory instance.
 */
package com.newrelic.feature.editor;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

public final class NrqlEditorViewModel_HiltModules_KeyModule_ProvideFactory implements ProviderFactory {
    @Override
    public String get() {
        return provide();
    }

    public static NrqlEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return NrqlEditorViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.getInstance();
    }

    public static String provide() {
        String key = NrqlEditorViewModel_HiltModules.KeyModule.provide();
        KotlinHelpers.checkReturnNotNull(key);
        return key;
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, on the first
     * getInstance() call, and JVM class initialization makes that happen exactly once.
     */
    public static final class InstanceHolder {
        private static final NrqlEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NrqlEditorViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}

        public static NrqlEditorViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return NrqlEditorViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
        }
    }
}
