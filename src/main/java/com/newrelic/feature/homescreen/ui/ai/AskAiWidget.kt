/*
 * Renders the Ask AI home-screen widget. provideGlance puts AskAiWidgetScreen inside the
 * home-screen widget theme and a column that fills the whole widget, so the screen can lay out
 * against the widget's full size.
 */
package com.newrelic.feature.homescreen.ui.ai

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.fillMaxSize
import com.newrelic.feature.homescreen.theme.appWidgetColumn
import com.newrelic.feature.homescreen.theme.homeScreenWidgetTheme

class AskAiWidget : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            homeScreenWidgetTheme {
                appWidgetColumn(modifier = GlanceModifier.fillMaxSize()) {
                    AskAiWidgetScreen()
                }
            }
        }
    }
}
