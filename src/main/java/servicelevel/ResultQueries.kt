/*
 * Groups the good-events, indicator and valid-events result queries, each nullable.
 */
package servicelevel

data class ResultQueries(
    val goodEvents: GoodEventsResult?,
    val indicator: IndicatorQuery?,
    val validEvents: ResultValidEventsQuery?
)
