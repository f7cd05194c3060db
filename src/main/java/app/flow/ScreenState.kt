package app.flow

import com.newrelic.common.date.NRTime

/** The Kubernetes container screen's state: its title, container and time. */
interface ScreenState {
    val currentTime: NRTime
    val title: String
    val guid: String
}
