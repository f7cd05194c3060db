/*
 * Matches a parsed path whose path string starts with any of the prefixes, stopping at the first
 * hit; an empty list never matches.
 */
package com.newrelic.metricmetadata

import app.paths.PathParser

internal class PathPrefixListMatcher(prefixes: ArrayList<String>) : Function1<PathParser, Boolean> {
	
	private val prefixes = prefixes
	override fun invoke(p: PathParser) : Boolean
	{
		for (prefix in prefixes) {
			if (p.path.startsWith(prefix)) {
				return true
			}
		}
		return false
	}
	
}
