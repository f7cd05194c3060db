/*
 * Serves only as a namespace for the nested MonitorStatus enum.
 */
package com.newrelic.domain.synthetics

class SyntheticsDAO {

    enum class MonitorStatus {
        UNMUTED_DISABLED, UNMUTED_ENABLED
    }

}
