/*
 * Immutable value that pairs a language configuration with a current index, with value equality, a
 * matching hash and a readable string, so two states holding the same config and index compare
 * equal.
 */
package com.newrelic.feature.apm.entitylanguage.ui;

public final class TabState {
    public final int currentIndex;
    public final ApmEntityLanguageViewModel.LanguageConfig languageConfig;

    public TabState(ApmEntityLanguageViewModel.LanguageConfig config, int i) {
        this.languageConfig = config;
        this.currentIndex = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabState)) {
            return false;
        }
        TabState tabState = (TabState) obj;
        // Configs are compared by reference, so two distinct config objects make the states
        // unequal even if their contents match.
        if (this.languageConfig != tabState.languageConfig) {
            return false;
        }
        return this.currentIndex == tabState.currentIndex;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the config hash plus the index; for example, a config hashing to 10
        // with index 2 gives 312.
        return Integer.hashCode(this.currentIndex) + (this.languageConfig.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TabState(languageConfig=" + this.languageConfig + ", currentIndex=" + this.currentIndex + ")";
    }
}
