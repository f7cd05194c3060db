/*
 * Matches a parsed path whose path string ends with any of the suffixes, stopping at the first
 * hit; an empty list never matches.
 */
package com.newrelic.metricmetadata

import app.paths.PathParser

internal class PathSuffixListMatcher(suffixes: ArrayList<String>) : Function1<PathParser, Boolean> {
	
	private val suffixes = suffixes
	override fun invoke(p: PathParser) : Boolean
	{
		for (suffix in suffixes) {
			if (p.path.endsWith(suffix)) {
				return true
			}
		}
		return false
	}
	
}
