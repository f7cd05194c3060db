/*
 * Glance composable that draws a visualization widget from a VizWidgetUiState. If the state holds
 * a deep link, the whole widget becomes clickable and opens LoginActivity with the deep link,
 * user, account, staging and region parameters. While loading it shows the Loading placeholder.
 * Once loaded, a non-empty fileLocation makes it show a pre-rendered PNG with an optional header.
 * Otherwise it picks the Glance chart view that matches the vizData subtype. The DpSize
 * nrqlTimeString is passed unchanged to the header and to every chart view.
 */
package com.newrelic.feature.homescreen.ui.visualization

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.glance.GlanceComposable
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import app.widget3.WidgetActions
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.feature.homescreen.ui.Error
import com.newrelic.feature.homescreen.ui.GlanceHeaderBlock
import com.newrelic.feature.homescreen.ui.Loading
import com.newrelic.feature.homescreen.ui.visualization.charts.bar.GlanceBarChartView
import com.newrelic.feature.homescreen.ui.visualization.charts.billboard.GlanceBillboardView
import com.newrelic.feature.homescreen.ui.visualization.charts.funnel.GlanceFunnelView
import com.newrelic.feature.homescreen.ui.visualization.charts.status.GlanceStatusView
import com.newrelic.feature.homescreen.ui.visualization.charts.table.GlanceLogTableView
import com.newrelic.feature.homescreen.ui.visualization.charts.table.GlanceTableView
import com.newrelic.feature.login.LoginActivity
import java.io.File

@Suppress("UseExpressionBody")
@SuppressLint("RestrictedApi")
@Composable
@GlanceComposable
internal fun VizScreen(state: VizWidgetUiState, glanceId: GlanceId, nrqlTimeString: DpSize) {
    // The modifier fills the widget, and the click action is added only when deepLink is
    // non-empty.
    var modifier = GlanceModifier.fillMaxSize()
    // Tapping the widget opens the deep link through the login screen
    if (state.deepLink.isNotEmpty()) {
        modifier = modifier.clickable(
            actionStartActivity<LoginActivity>(
                WidgetActions.buildActionParameters(
                    state.deepLink,
                    state.configData.userId.toString(),
                    state.configData.accountId.toString(),
                    state.configData.isStaging,
                    state.configData.regionCode,
                ),
                WidgetActions.createActivityOptionsBundle(),
            ),
        )
    }
    Column(modifier) {
        if (state.isLoading) {
            Loading()
        } else {
            val fileLocation = state.fileLocation
            // fileLocation only decides which branch is taken; the file actually read is
            // filesDir/widget_images/<appWidgetId>.png, worked out from glanceId.
            if (!fileLocation.isNullOrEmpty()) {
                val context = LocalContext.current
                var bitmap: Bitmap? = null
                try {
                    // decodeFile returns null for a missing or undecodable file, and any exception
                    // is swallowed, so bitmap stays null and only the header, if any, is drawn.
                    bitmap = BitmapFactory.decodeFile(
                        File(
                            context.filesDir,
                            "widget_images"
                        ).resolve("${GlanceAppWidgetManager(context).getAppWidgetId(glanceId)}.png").path,
                        BitmapFactory.Options().apply {
                            // A sample size of 2 halves each dimension, so an 800x400 PNG decodes
                            // to 400x200, a quarter of the pixels.
                            inSampleSize = 2
                        }
                    )
                } catch (e: Exception) {
                }
                // The header goes above the image and is drawn only when header data is present.
                state.imageHeaderViewData?.let { imageHeaderViewData ->
                    GlanceHeaderBlock(
                        imageHeaderViewData.title,
                        imageHeaderViewData.timeWindow,
                        nrqlTimeString
                    )
                }
                bitmap?.let { decodedBitmap ->
                    Image(
                        provider = ImageProvider(decodedBitmap),
                        contentDescription = "chart",
                        modifier = GlanceModifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                    )
                }
            } else {
                // With no vizData and a vizId other than the unsupported id, nothing is drawn
                // inside the column.
                if (state.vizData != null) {
                    when (val vizData = state.vizData) {
                        is VisualizationViewData.BarChartData -> {
                            GlanceBarChartView(vizData, nrqlTimeString)
                        }

                        is VisualizationViewData.BillboardData -> {
                            GlanceBillboardView(vizData, nrqlTimeString)
                        }

                        is VisualizationViewData.FunnelData -> {
                            GlanceFunnelView(vizData, nrqlTimeString)
                        }

                        is VisualizationViewData.StatusData -> {
                            GlanceStatusView(vizData, nrqlTimeString)
                        }

                        is VisualizationViewData.TableParentData -> {
                            GlanceTableView(vizData, nrqlTimeString)
                        }

                        is VisualizationViewData.LogTableParentData -> {
                            GlanceLogTableView(vizData, nrqlTimeString)
                        }

                        is VisualizationViewData.Unsupported -> {
                            // An Unsupported value and any subtype not matched above show the same
                            // message naming vizId.
                            Error("${state.vizId} is not supported yet")
                        }

                        else -> {
                            Error("${state.vizId} is not supported yet")
                        }
                    }
                } else if (state.vizId == VisualizationType.UNSUPPORTED.visualizationId) {
                    // A null vizData whose vizId is the unsupported id shows a generic error
                    // instead.
                    Error("Error occurred")
                }
            }
        }
    }
}
