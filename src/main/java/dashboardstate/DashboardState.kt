package dashboardstate

import com.google.gson.JsonObject

/** What the new dashboard detail shows: loading, or the loaded dashboard JSON. */
sealed interface DashboardState

object DashboardLoading : DashboardState

/** The dashboard's details response, with filters and variable values already applied. */
data class DashboardLoaded(val json: JsonObject) : DashboardState

/** One widget's chart data, kept by widget id. */
sealed interface WidgetData

/** The chart data response text. */
data class WidgetDataLoaded(val json: String) : WidgetData

/** A failed chart data request: its message, and the JSON payload handed to the page. */
data class WidgetDataError(val message: String, val json: String) : WidgetData

/** A failed dashboard load, with its message. */
data class DashboardErrorState(val message: String) : DashboardState
