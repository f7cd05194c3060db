/*
 * Pairs a target type string with a health status response. Both are stored as given, without
 * checks, and read back through getters.
 */
package com.newrelic.rpm.event.hawthorne;

import com.newrelic.rpm.model.hawthorn.HawthornHealthStatusResponse;

public class HawthornHealthStatusRetrieved {
	private String targetType;
	private HawthornHealthStatusResponse healthResponse;

	public HawthornHealthStatusRetrieved(String targetType, HawthornHealthStatusResponse healthResponse) {
		this.targetType = targetType;
		this.healthResponse = healthResponse;
	}

	public String getTargetType() {
		return targetType;
	}

	public HawthornHealthStatusResponse getHealthResponse() {
		return healthResponse;
	}
}
