/*
 * Builds the time picker's list of choices and tracks which one is selected. A config decoded from
 * the saved-state argument decides which extra items appear: default, custom, compare and
 * violation. Preset durations come from the time range filter, narrowed by the entity guid's
 * domain or type and by the account's subscriptions. Reading uiState the first time launches
 * getData, which fills items, picks a selection and publishes a ShowData. Clicks go through
 * onTimeItemClicked, which updates config, the stored last time and the entity time store, then
 * publishes again.
 */
package com.newrelic.feature.timepicker.ui

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.entity.guid.GuidType
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.feature.timepicker.EntityTimeStore
import com.newrelic.feature.timepicker.TimeChangeListenerRegistry
import app.analytics.AnalyticsEvents2
import analytics.AnalyticsEvents
import app.time.TimeRangeFilter
import app.time2.CompareItem
import app.time2.CustomTimeItem
import app.time2.DefaultTimeItem
import app.time2.PresetTimeItem
import app.time2.TimedItem
import app.time2.ViolationTimeItem
import preferences.DashboardPreferences
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * items and selectedItem are plain fields; the UI sees them only through the ShowData values
 * assigned to uiState.
 */
@Instrumented
class TimePickerViewModel(
    handle: SavedStateHandle,
    private val timeRangeRepository: TimeRangeFilter,
    private val tracker: TimeChangeListenerRegistry,
    private val lastTimeStore: DashboardPreferences,
    private val timeSelectionCallback: EntityTimeStore,
    private val accountProvider: AccountProvider
) : ViewModel() {
    /**
     * Set only through applySelection in this class; it stays null when no item matches the query
     * time.
     */
    var selectedItem: TimedItem? = null
    /**
     * getData assigns a fresh list before filling it, so each run rebuilds the choices from
     * scratch.
     */
    var items = ArrayList<TimedItem>()

    /**
     * A missing or empty "config_arg" gives TimePickerConfig.empty(); anything else is parsed by
     * Gson. Its var fields are changed later by getData and by clicks.
     */
    private val config = handle.get<String>("config_arg").orEmpty().let {
        if (it.isEmpty()) {
            TimePickerConfig.empty()
        } else {
            GsonInstrumentation.fromJson(Gson(), it, TimePickerConfig::class.java)
        }
    }

    /**
     * Runs in viewModelScope. It picks the preset durations, adds the optional items in a fixed
     * order, and chooses the selection. It then replaces uiState.value.
     */
    private fun getData() {
        viewModelScope.launch {
            // A null account gives an empty subscription list, so every subscription-based branch
            // falls back to its default.
            val account = accountProvider.getCurrentAccount()
            items = ArrayList()
            var data = when {
                // With no guid, all entries are offered unfiltered.
                config.guid.isNullOrEmpty() -> timeRangeRepository.entries

                else -> {
                    val subscriptions = account?.subscriptions.orEmpty()
                    val util = GuidUtil

                    val domain = util.getGuidDomainFromGuid(config.guid ?: "")
                    val type = util.getGuidTypeFromGuid(config.guid ?: "")

                    when {
                        // Uses the largest visibleTimeWindow among apm, mobile and browser
                        // subscriptions, never below DEFAULT_DURATION. Windows 86400, null and
                        // 691200 give 691200; with no matching subscription it stays 86400.
                        domain == GuidDomain.APM || type == GuidType.KEY_TXN || domain == GuidDomain.BROWSER || domain == GuidDomain.MOBILE -> {
                            var duration = DEFAULT_DURATION
                            subscriptions.forEach { subscription ->
                                if (subscription.productLine == GUID_DOMAIN_APM || subscription.productLine == GUID_DOMAIN_MOBILE || subscription.productLine == GUID_DOMAIN_BROWSER) {
                                    val window = subscription.visibleTimeWindow ?: DEFAULT_DURATION
                                    if (duration < window) {
                                        duration = window
                                    }
                                }
                            }

                            timeRangeRepository.filterByDuration(true, duration)
                        }
                        domain == GuidDomain.SYNTH -> {
                            val subscriptionSynth =
                                subscriptions.find { it.productLine == GUID_DOMAIN_SYNTH }

                            when {
                                // Only a synthetics subscription named "synthetics lite" is
                                // limited to DEFAULT_WINDOW. Any other product name, or no
                                // synthetics subscription at all, gets every entry.
                                subscriptionSynth?.productName == GUID_SYNTH_LITE -> timeRangeRepository.filterByDuration(false, DEFAULT_WINDOW)
                                else -> timeRangeRepository.entries
                            }
                        }
                        domain == GuidDomain.INFRA -> {
                            val subscriptionInfrapro =
                                subscriptions.find { it.productLine == GUID_DOMAIN_INFRA }

                            when (subscriptionInfrapro) {
                                null -> timeRangeRepository.entries
                                else -> {
                                    // A null or zero window falls back to DEFAULT_WINDOW: 0
                                    // becomes 604800, while 2592000 is kept.
                                    val window = subscriptionInfrapro.visibleTimeWindow ?: DEFAULT_WINDOW
                                    timeRangeRepository.filterByDuration(
                                        false,
                                        if (window == 0) DEFAULT_WINDOW else window
                                    )
                                }
                            }
                        }
                        // Six times thirty times DEFAULT_DURATION is 15552000.
                        type == GuidType.DASHBOARD -> timeRangeRepository.filterByDuration(false, 6 * 30 * DEFAULT_DURATION)
                        // Service levels get these four fixed presets whatever the subscriptions
                        // are.
                        type == GuidType.SERVICE_LEVEL -> arrayListOf(
                            NRTime(duration = NRTime.Duration.Last2Hours),
                            NRTime(duration = NRTime.Duration.Last24Hours),
                            NRTime(duration = NRTime.Duration.Last7Days),
                            NRTime(duration = NRTime.Duration.Last28Days)
                        )
                        else -> timeRangeRepository.entries
                    }
                }
            }

            // Presets keep the order in which the filter returned them.
            data.forEach { items.add(PresetTimeItem(it)) }

            if (config.displayCustomTime) {
                // The empty config passes null here, so a fresh NRTimeFactory snapshot is used.
                items.add(CustomTimeItem(config.currentCustomTime ?: NRTimeFactory.createSnapshot()))
            }

            // prepend default if requested
            if (config.displayDefaultTime) {
                // Inserted at index 0. The compare item is inserted at 0 afterwards, which gives
                // the order Compare, Default, presets, Custom, Violation.
                items.add(0, DefaultTimeItem)

                if (config.currentQueryTime == null) {
                    // With the default item shown, a null query time becomes DEFAULT_TIME, so the
                    // first-item fallback is not reached.
                    config.currentQueryTime = NRTime.DEFAULT_TIME
                }
            }

            // prepend compare item if requested
            if (config.displayCompareMode) {
                if (!config.isCompareMode) {
                    // Can only turn compare mode on; a flag already true in the config is kept.
                    config.isCompareMode = config.currentQueryTime?.isCompare ?: false
                }
                items.add(0, CompareItem(config.isCompareMode, config.compareType))
            }

            // add the violation time for violations
            if (config.isViolation) {
                // Appended only when isViolation is set and violationTime is non-null.
                config.violationTime?.let {
                    items.add(ViolationTimeItem(it))
                }
            }

            when {
                // The selection order is Default first, then Custom, then a preset with the same
                // duration, and finally the first item that is not the compare toggle.
                config.displayDefaultTime && config.currentQueryTime?.isDefault == true -> items.find { it is DefaultTimeItem }
                    ?.let {
                        selectedItem = it

                        applySelection(selectedItem)
                    }
                // A custom query time with the custom item hidden falls through to duration
                // matching. If no preset shares the duration, selectedItem ends up null.
                config.currentQueryTime != null -> {
                    when {
                        config.currentQueryTime?.isCustom == true && config.displayCustomTime == true -> items.find { it is CustomTimeItem }
                            ?.let {
                                selectedItem = it

                                applySelection(selectedItem)
                            }
                        else -> {
                            selectedItem = items.find {
                                it !is DefaultTimeItem && it !is CustomTimeItem && it.time?.duration == config.currentQueryTime?.duration
                            }

                            applySelection(selectedItem)
                        }
                    }
                }
                else -> {
                    // With an empty list, or one holding only the compare item, nothing is
                    // selected.
                    selectedItem = items.find { it !is CompareItem }

                    applySelection(selectedItem)
                }
            }

            // Under neverEqualPolicy, every assignment notifies observers, even when the new
            // ShowData equals the old one.
            uiState.value = ShowData(items, selectedItem, config)
        }
    }

    /**
     * Compare and default clicks push a time to timeSelectionCallback. Custom clicks only change
     * the selection. Presets and violations also update the stored last time.
     */
    fun onTimeItemClicked(item: TimedItem) {
        viewModelScope.launch {
            when (item) {
                is CompareItem -> {
                    // The compare toggle changes the config but not selectedItem.
                    config.isCompareMode = item.isCompare
                    config.compareType = item.compareType

                    if (config.displayCompareMode && item.isCompare) {
                        AnalyticsEvents2.recordEvent(AnalyticsEvents.TIMEPICKER_COMPARE_CHART_FILTER_APPLIED)
                    }

                    // Sends a copy of the selected time carrying the new compare flags. Nothing is
                    // sent when no item is selected or it has no time.
                    selectedItem?.time?.let { nrTime ->
                        nrTime.copy(isCompare = item.isCompare, compareType = item.compareType)
                        // The compare and default branches call removeStaleEntries before
                        // updateTime; the preset branch does not.
                        tracker.removeStaleEntries()
                        timeSelectionCallback.updateTime(
                            nrTime.copy(isCompare = item.isCompare, compareType = item.compareType)
                        )
                    }
                }
                is DefaultTimeItem -> {
                    // lastTimeStore is left unchanged for the default item.
                    applySelection(item)
                    item.time?.let {
                        tracker.removeStaleEntries()
                        timeSelectionCallback.updateTime(it)
                    }
                }
                is CustomTimeItem -> applySelection(item)
                else -> {
                    // True only when the old and new selections are the same kind of item. A prior
                    // compare item or no selection counts as a change. The when has no else, so
                    // these cases cover every TimedItem.
                    val isSameTimedContext = when (selectedItem) {
                        is CompareItem -> false
                        is CustomTimeItem -> item is CustomTimeItem
                        is DefaultTimeItem -> item is DefaultTimeItem
                        is PresetTimeItem -> item is PresetTimeItem
                        is ViolationTimeItem -> item is ViolationTimeItem
                        null -> false
                    }

                    // clear the last time when changing contexts (from default to preset, etc)
                    // or when it has the same duration as the new item
                    if (!isSameTimedContext) {
                        lastTimeStore.lastNRTime = null
                    } else if (lastTimeStore.lastNRTime != config.currentQueryTime && lastTimeStore.lastNRTime?.duration == item.time?.duration) {
                        // Same kind of item: the stored time is cleared when it differs from the
                        // query time but has the new item's duration, for example a stored 24-hour
                        // preset that is not the current query.
                        lastTimeStore.lastNRTime = null
                    }

                    applySelection(item)

                    // Stored after applySelection, so the saved NRTime already carries the
                    // config's compare flags.
                    lastTimeStore.lastNRTime = item.time

                    item.time?.let { timeSelectionCallback.updateTime(it) }
                }
            }

            // Republished even for a custom click, so the new selection reaches the UI.
            uiState.value = ShowData(items, selectedItem, config)
        }
    }

    /**
     * Travels as a Parcelable or as JSON. Fields declared var are changed in place while the
     * picker is open.
     */
    @Keep
    @Instrumented
    @Parcelize
    data class TimePickerConfig(
        val guid: String,
        var currentQueryTime: NRTime?,
        var currentCustomTime: NRTime? = NRTime.DEFAULT_TIME,
        var isCompareMode: Boolean = false,
        var compareType: NRTime.CompareType = NRTime.CompareType.NONE,
        val violationTime: NRTime? = null,
        var isViolation: Boolean = false,
        val displayCompareMode: Boolean,
        val displayCustomTime: Boolean,
        val displayDefaultTime: Boolean,
    ) : Parcelable {
        override fun toString(): String {
            // The result is URI-encoded JSON, so it can be placed directly into a URI.
            return Uri.encode(GsonInstrumentation.toJson(Gson(), this))
        }

        /**
         * Ignores the receiver's own fields; an empty string yields empty().
         */
        fun fromJson(json: String): TimePickerConfig {
            return when {
                json.isEmpty() -> empty()
                else -> GsonInstrumentation.fromJson(Gson(), json, TimePickerConfig::class.java)
            }
        }

        companion object {
            /**
             * Blank guid, null query and custom times, compare off, and every optional item
             * hidden.
             */
            fun empty(): TimePickerConfig {
                return TimePickerConfig(
                    "",
                    null,
                    null,
                    false,
                    violationTime = null,
                    isViolation = false,
                    displayCompareMode = false,
                    displayCustomTime = false,
                    displayDefaultTime = false
                )
            }
        }
    }

    /**
     * The first read calls getData and wraps whatever items and selection exist at that moment.
     * The launched coroutine later replaces the value with the filled list.
     */
    val uiState by lazy {
        getData()
        mutableStateOf(
            ShowData(items, selectedItem, config), neverEqualPolicy()
        )
    }

    companion object {
        /**
         * DEFAULT_DURATION is the floor for the APM-family window, and its multiple is the
         * dashboard limit.
         */
        private const val DEFAULT_DURATION = 86400
        private const val DEFAULT_WINDOW = 604800
        /**
         * Matched exactly, case included, against subscription productLine and productName values.
         */
        private const val GUID_DOMAIN_APM = "apm"
        private const val GUID_DOMAIN_MOBILE = "mobile"
        private const val GUID_DOMAIN_BROWSER = "browser"
        private const val GUID_DOMAIN_SYNTH = "synthetics"
        private const val GUID_SYNTH_LITE = "synthetics lite"
        private const val GUID_DOMAIN_INFRA = "infrastructure"

        /**
         * Declared as an extension so it can read the private config. It writes the compare flags
         * into the item's own NRTime in place. A null item clears the selection.
         */
        private fun TimePickerViewModel.applySelection(timedItem: TimedItem?) {
            val item = timedItem?.time
            val localConfig = config

            item?.isCompare = localConfig.isCompareMode
            item?.compareType = localConfig.compareType

            selectedItem = timedItem
        }
    }
}
