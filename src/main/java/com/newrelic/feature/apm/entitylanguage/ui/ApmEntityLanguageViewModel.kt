package com.newrelic.feature.apm.entitylanguage.ui

import com.newrelic.common.mosaic.HostLanguage

/**
 * The view model of the APM language (runtime) screen. So far it holds the languages that have
 * such a screen, which the APM detail screen reads to offer the entry.
 */
class ApmEntityLanguageViewModel {

    /**
     * The agent languages with a runtime screen (the languages whose runtime views the analytics
     * events name: JVM, Ruby, Node, Go and BEAM). languageName is the entity's language string.
     */
    enum class LanguageConfig(val language: HostLanguage) {
        Java(HostLanguage.JAVA),
        Ruby(HostLanguage.RUBY),
        Nodejs(HostLanguage.NODEJS),
        Go(HostLanguage.GO),
        Elixir(HostLanguage.ELIXIR);

        val languageName: String get() = language.stringVal
    }
}
