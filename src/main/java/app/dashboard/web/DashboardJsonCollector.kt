/*
 * Handles widget GUIDs collected from a flow: for each one, it looks the widget up in the loaded
 * dashboard, copies its JSON, attaches any raw config as rawConfiguration.data, passes the text to
 * the view model and then calls onLoaded. Exceptions from these steps are logged under the scope's
 * class name, not rethrown.
 */
package app.dashboard.web

import a9.DashboardDetailsResult
import a9.DashboardState
import a9.RawConfig
import androidx.compose.runtime.State
import com.google.gson.JsonParser
import com.newrelic.common.NRLogger
import com.pribeto.feature.dashboard.details.ui.findWidgetInDashboard
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class DashboardJsonCollector(
    private val dashboardDetailsViewModel: DashboardDetailsWebViewModel,
    private val onLoaded: () -> Unit,
    private val source: CoroutineScope,
    private val dashboardState: State<DashboardState>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A null GUID, a dashboard state that is not a DashboardDetailsResult, or a widget that is
        // not found ends quietly, with no JSON set and no onLoaded call.
        value?.let { widgetGuid ->
            (dashboardState.value as? DashboardDetailsResult)?.let {
                try {
                    findWidgetInDashboard(
                        context = it.dashboard,
                        widgetGuid = widgetGuid
                    )?.let { widgetJsonObj ->
                        val config = dashboardDetailsViewModel.widgetData.jsonConfigs.value[value]
                        // Working on a copy leaves the dashboard's own widget JSON unchanged.
                        widgetJsonObj.deepCopy().apply {
                            if (config is RawConfig) {
                                val data = JsonParser.parseString(config.json)
                                // If there is no rawConfiguration member, the data is dropped but
                                // the copy is still sent.
                                getAsJsonObject("rawConfiguration")?.add("data", data)
                            }
                            dashboardDetailsViewModel.setDashboardJson(toString())
                            onLoaded()
                        }
                    }
                } catch (e: Exception) {
                    NRLogger.logError(source.javaClass.simpleName, e)
                }
            }
        }
    }
}
