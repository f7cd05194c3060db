package com.newrelic.feature.apm.entitylanguage.ui

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import app.errors.model.AlertableEntityTopBarData
import app.filter.ApmQueryHolder
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.fromJsonOrDefault
import com.newrelic.common.mosaic.HostLanguage
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.timepicker.EntityTimeStore
import entity.EntityItem
import entity.templates.WidgetTemplateLoader

/**
 * The view model of the APM language (runtime) screen. So far it holds the languages that have
 * such a screen, which the APM detail screen reads to offer the entry.
 */
class ApmEntityLanguageViewModel(
    application: Application,
    handle: SavedStateHandle,
    apmFilterStore: ApmQueryHolder,
    val entityDao: EntityDAOImpl,
    val widgetTemplateLoader: WidgetTemplateLoader,
    val timeStore: EntityTimeStore,
    val accountRepository: AccountProvider,
) : AndroidViewModel(application) {

    val entityGuid: String = handle["guid_arg"] ?: error("Required value was null.")

    var time: NRTime = handle.get<String>("time_arg").orEmpty()
        .takeUnless { it.isEmpty() }
        ?.let { NRTime.fromJsonOrDefault(it) }
        ?: NRTime()

    /** The APM filter store: the filters chosen for this entity, keyed by its guid. */
    val filterRepository: ApmQueryHolder = apmFilterStore
    val queryFilterHolder: ApmQueryHolder = apmFilterStore

    /** The language's tabs and the selected one; an unknown language shows the Java tabs. */
    val tabState: MutableState<TabState> = mutableStateOf(TabState(LanguageConfig.Java, 0))
    val selectedLanguage: LanguageConfig? get() = tabState.value.languageConfig

    var entityInfo: EntityItem? = null
    val alertableEntityData: MutableState<AlertableEntityTopBarData?> = mutableStateOf(null)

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
