/*
 * Matches a parsed path only when its path string is exactly equal to the single expected value.
 */
package com.newrelic.metricmetadata

import app.paths.PathParser

internal class ExactPathMatcher(expectedValue: String) : Function1<PathParser, Boolean> {
	
	private val expectedValue = expectedValue
	override fun invoke(p: PathParser) : Boolean
	{
		return p.path == expectedValue
	}
	
}
