/*
 * Value record for a period: label, NRQL since clause, duration and period label.
 */
package app.format2

data class MonitorNrqlPeriod private constructor(
    val label: String,
    val nrqlSince: String,
    val duration: Long,
    val periodLabel: String,
) {
    /**
     * Takes duration first and forwards to the private constructor, whose order sets the component
     * order.
     */
    constructor(duration: Long, label: String, nrqlSince: String, periodLabel: String) :
        this(label, nrqlSince, duration, periodLabel)
}
