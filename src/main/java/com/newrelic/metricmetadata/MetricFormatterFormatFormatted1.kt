/*
 * Serves as a Regex.replace callback. It passes the first capture group, or the whole match when
 * the regex has no groups, to formatter.evaluate together with params, and that result replaces
 * the match text. Each match is evaluated on its own.
 */
package com.newrelic.metricmetadata

import kotlin.text.MatchResult

private class MetricFormatterFormatFormatted1(formatter: MetricFormatter, params: List<String>) : Function1<MatchResult, CharSequence> {
	
	private val formatter = formatter
	private val params = params
	override fun invoke(match: MatchResult) : CharSequence
	{
		val matchGroups = match.groupValues
		
		val rangeParam: String = if (matchGroups.size > 1) { matchGroups[1] } else { match.value }
		
		val replaceWith = formatter.evaluate(rangeParam, params)
		if (replaceWith == null) {
			println("Need to handle rangeParam: $rangeParam")
			return "FIXME"
		}
		
		return replaceWith
	}
	
}
