/*
 * Good, valid and indicator queries; each is nullable but has no default.
 */
package app.errors.model

data class ResultQueries(
    private val goodEvents: GoodEvents?,
    private val indicator: IndicatorQuery?,
    private val validEvents: ValidEvents?
)
