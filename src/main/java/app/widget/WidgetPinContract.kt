package app.widget

import android.content.Context
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.Widget

/**
 * Pins a visualization as a home-screen widget, and tells which visualization types can be pinned.
 */
interface WidgetPinContract {
    fun pinVisualizationWidget(
        context: Context,
        currentUserAndAccountId: AccountProvider.CurrentUserAndAccountId,
        nrTime: String,
        widget: Widget,
        deepLink: String,
    )

    fun isPinnableType(type: VisualizationType): Boolean
}
