/*
 * Asks the launcher to pin a home-screen widget showing a dashboard visualization, and decides
 * which visualization types may be pinned. The widget is mapped to a Visualization and serialized
 * to JSON, then packed with account, time and deep-link data into one bundle. That bundle goes
 * both to the pin request and into the broadcast aimed at PinnedVizImageConfirmationReceiver.
 */
package app.widget.pin

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.widget.WidgetPinContract
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.VisualizationType.*
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.visualization.domain.Visualization
import com.newrelic.core.visualization.mapper.VisualizationMapper
import com.newrelic.feature.homescreen.ui.visualization.pinned.PinnedVizImageConfirmationReceiver
import com.newrelic.feature.homescreen.ui.visualization.pinned.PinnedVizImageWidgetReceiver

object VisualizationWidgetPinner : WidgetPinContract {
    override fun pinVisualizationWidget(
        context: Context,
        currentUserAndAccountId: AccountProvider.CurrentUserAndAccountId,
        nrTime: String,
        widget: Widget,
        deepLink: String,
    ) {
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        val vizToPin = VisualizationMapper.mapToVisualization(widget)
        val vizJson = Visualization.adapter.toJson(vizToPin)
        // This is false when nrql is null or empty, so nrTime is then sent; only the first query
        // is checked.
        val containsTimeString = vizToPin.data.nrql?.firstOrNull()?.containsTimeString() ?: false
        // Only this app's own providers are scanned, and a pin request is made for each one whose
        // class is PinnedVizImageWidgetReceiver; if none matches, nothing happens.
        for (appWidgetProviderInfo in appWidgetManager.getInstalledProvidersForPackage(
            context.packageName,
            null
        )) {
            if (appWidgetProviderInfo.provider.className == PinnedVizImageWidgetReceiver::class.java.name) {
                // An empty string replaces nrTime when the first query already contains a time
                // string.
                val myPinnedWidgetData = bundleOf(
                    "extras_user_id_key" to currentUserAndAccountId.userId,
                    "notification_account_id" to currentUserAndAccountId.accountId,
                    "extras_is_staging_environment" to currentUserAndAccountId.environment.isStaging,
                    "extras_region_code_key" to currentUserAndAccountId.regionCode,
                    "extras_nr_time_key" to if (containsTimeString) "" else nrTime,
                    "extras_viz_key" to vizJson,
                    "deep_link_key" to deepLink,
                )
                val pinnedWidgetCallbackIntent = Intent(context, PinnedVizImageConfirmationReceiver::class.java)
                pinnedWidgetCallbackIntent.putExtras(myPinnedWidgetData)
                // With request code 0 and FLAG_UPDATE_CURRENT, a later request reuses this
                // PendingIntent and replaces its extras; FLAG_MUTABLE lets the system add the new
                // widget id before broadcasting.
                val successCallback = PendingIntent.getBroadcast(
                    context,
                    0,
                    pinnedWidgetCallbackIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )

                appWidgetManager.requestPinAppWidget(
                    appWidgetProviderInfo.provider,
                    myPinnedWidgetData,
                    successCallback
                )
            }
        }
    }

    /**
     * The when has no else branch, so a new VisualizationType will not compile until it is listed
     * as pinnable or not.
     */
    override fun isPinnableType(type: VisualizationType): Boolean {
        return when (type) {
            MARKDOWN, JSON, UNSUPPORTED -> false
            FUNNEL, BULLET, HEATMAP, HISTOGRAM, STACKED_BAR, PIE, LEGACY_METRIC, LINE, AREA, BAR, BILLBOARD, NRQL_STATUS_WIDGET, TABLE, LOG_TABLE -> true
        }
    }
}
