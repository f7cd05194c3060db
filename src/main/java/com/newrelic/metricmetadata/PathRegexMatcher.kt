/*
 * Matches a parsed path when the pattern occurs anywhere in its path string, not only when it
 * covers the whole string.
 */
package com.newrelic.metricmetadata

import app.paths.PathParser

internal class PathRegexMatcher(regex: String) : Function1<PathParser, Boolean> {
	
	private val regex = regex
	override fun invoke(p: PathParser) : Boolean
	{
		// The pattern is compiled again on every call.
		val regex = Regex(this.regex)
		return regex.containsMatchIn(p.path)
	}
	
}
