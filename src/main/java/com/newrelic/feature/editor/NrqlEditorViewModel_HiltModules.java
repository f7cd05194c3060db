/*
 * Groups two nested modules for NrqlEditorViewModel: an abstract binding that exposes it as a
 * ViewModel, and a key module that returns its fully qualified class name as a string.
 */
package com.newrelic.feature.editor;

import androidx.lifecycle.ViewModel;

public final class NrqlEditorViewModel_HiltModules {
    private NrqlEditorViewModel_HiltModules() {}

    public abstract static class BindsModule {
        private BindsModule() {}

        public abstract ViewModel binds(NrqlEditorViewModel viewModel);
    }

    public static final class KeyModule {
        private KeyModule() {}

        public static String provide() {
            return "com.newrelic.feature.editor.NrqlEditorViewModel";
        }
    }
}
