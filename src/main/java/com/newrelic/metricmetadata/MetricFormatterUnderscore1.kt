/*
 * Serves as a Regex.replace callback that lowercases the second of exactly two capture groups and
 * drops the first group from the output.
 */
package com.newrelic.metricmetadata

import kotlin.text.MatchResult

private class MetricFormatterUnderscore1(input: String) : Function1<MatchResult, CharSequence> {
	
	private val input = input
	override fun invoke(match: MatchResult) : CharSequence
	{
		val matchGroups = match.groupValues
		if (matchGroups.size == 3) {
			val left = matchGroups[1]
			val charLowercased = matchGroups[2].lowercase()
			// An underscore in the first group keeps one before the letter: groups "a_" and "B"
			// give "_b", while "a" and "B" give "b".
			if (left.contains("_")) {
				return "_$charLowercased"
			}
			return charLowercased
		}
		return input
	}
	
}
