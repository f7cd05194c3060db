/*
 * Matches a parsed path whose whole path string equals any entry of the list, stopping at the
 * first equal entry; an empty list never matches.
 */
package com.newrelic.metricmetadata

import app.paths.PathParser

internal class ExactPathListMatcher(expectedValues: ArrayList<String>) : Function1<PathParser, Boolean> {
	
	private val expectedValues = expectedValues
	override fun invoke(p: PathParser) : Boolean
	{
		for (expectedValue in expectedValues) {
			if (p.path == expectedValue) {
				return true
			}
		}
		return false
	}
	
}
