package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.annotation.Keep
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetData
import com.squareup.moshi.JsonClass
import uistate.ServiceLevelWidgetUiState

@Keep
@JsonClass(generateAdapter = true)
data class `ServiceLevelWidgetUiState$ShowData`(val data: ServiceLevelWidgetData) : ServiceLevelWidgetUiState() {
    /**
     * The data's own toString is embedded, so its formatting shapes this output.
     */
    override fun toString(): String = "ShowData(data=$data)"
}
