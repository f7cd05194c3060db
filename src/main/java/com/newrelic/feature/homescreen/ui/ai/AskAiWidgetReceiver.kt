/*
 * Connects this app-widget receiver to a new AskAiWidget instance.
 */
package com.newrelic.feature.homescreen.ui.ai

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class AskAiWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = AskAiWidget()
}
