package com.newrelic.rpm.model.synthetics;

import java.util.List;

/**
 * Basic pojo, based on Google's GSON lib
 * This class handles value and time data for monitor metrics.
 */
public class SyntheticsTimeSeries {

	List<SyntheticsAverage> results;
	/**
	 * Primitive, so it stays 0 when the payload omits the key; results stays null instead.
	 */
	private long beginTimeSeconds;

	public List<SyntheticsAverage> getResults() {
		return results;
	}

	public void setResults(List<SyntheticsAverage> results) {
		this.results = results;
	}

	public long getBeginTimeSeconds() {
		return beginTimeSeconds;
	}

	public void setBeginTimeSeconds(long beginTimeSeconds) {
		this.beginTimeSeconds = beginTimeSeconds;
	}
}
