/*
 * Shows one JSON object string as a screen with a back bar and a segmented switch between a
 * key-value table and two JsonViz renderings. The segment list and jsonState are kept in step only
 * by the click handler, which rebuilds every item with just the clicked one selected and picks the
 * enum entry at the same index. The table view flattens the object's top-level keys to strings.
 */
package com.newrelic.feature.dashboard.detail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.button.SegmentedButton
import com.newrelic.core.ui.button.SegmentedButtonData
import com.newrelic.core.ui.list.KeyValueList
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.widget.compose.dashboard.JsonViz
import app.icons.Icons2
import org.json.JSONObject

@Suppress("MagicNumber")
@Composable
fun JsonInfoScreenContent(
    json: String,
    onBack: () -> Unit,
) {
    val segment = remember {
        // A snapshot state list, so replacing an item in place recomposes the SegmentedButton; the
        // first item starts selected to match the initial TABLE state.
        mutableStateListOf(
            SegmentedButtonData.Item(
                label = "Table",
                isSelected = true
            ),
            SegmentedButtonData.Item(
                label = "Wrapped Json"
            ),
            SegmentedButtonData.Item(
                label = "Json"
            ),
        )
    }
    val jsonState = remember { mutableStateOf(JsonState.TABLE) }
    val attributes by remember {
        derivedStateOf {
            // Maps each top-level key to its value's toString, so {"a":1,"b":{"c":2}} gives a to
            // "1" and b to "{"c":2}"; JSONObject throws JSONException when the text is not a JSON
            // object.
            JSONObject(json).let { obj ->
                obj.keys().asSequence().associateWith { key -> obj.get(key).toString() }
            }
        }
    }
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
        nrTopAppBar(
            title = "Json details",
            icon = Icons2.Back,
            iconDescription = "Navigation icon",
            onNavigate = onBack
        )
        Spacer(modifier = Modifier.size(8.dp))
        Column(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SegmentedButton(
                modifier = Modifier.padding(bottom = 8.dp),
                data = SegmentedButtonData(
                    items = segment,
                    onClick = { index, _ ->
                        for (i in segment.indices) {
                            // Rebuilding each item keeps exactly one selected; clicking index 2
                            // gives false, false, true.
                            segment[i] = SegmentedButtonData.Item(segment[i].label, i == index)
                        }
                        jsonState.value = JsonState.entries[index]
                    }
                )
            )
            // The mode is JsonState.entries at the clicked index, so the segment labels must stay
            // in the same order as the enum's entries.
            when (jsonState.value) {
                JsonState.TABLE -> {
                    Box(modifier = Modifier.fillMaxSize()) {
                        KeyValueList(attributes)
                    }
                }
                // The wrapped view wraps text and the plain view does not (JsonViz wraps when nowrap is
                // true); they also differ in the condensed flag.
                JsonState.WRAPPED_JSON -> {
                    JsonViz(json, expand = true, nowrap = true)
                }
                JsonState.JSON -> {
                    JsonViz(json, expand = false, nowrap = false)
                }
            }
        }
    }
}
