/*
 * Holds a screen's state once its widgets have loaded, with the title, guid and time that
 * ScreenState requires.
 */
package app.flow

import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget

/**
 * Equality compares all four fields, and the custom hashCode covers those same four, so equal
 * states hash alike.
 */
data class DataLoadedWidgetsState(
    override val currentTime: NRTime,
    override val title: String,
    override val guid: String,
    val widgets: List<Widget>
) : ScreenState {

    // Hashes title, guid, currentTime and widgets in that order
    override fun hashCode(): Int =
        ((title.hashCode() * 31 + guid.hashCode()) * 31 + currentTime.hashCode()) * 31 + widgets.hashCode()

    /**
     * Prints the label DataLoadedState, the same label the summary state uses.
     */
    override fun toString(): String =
        "DataLoadedState(title=$title, guid=$guid, currentTime=$currentTime, widgets=$widgets)"
}
