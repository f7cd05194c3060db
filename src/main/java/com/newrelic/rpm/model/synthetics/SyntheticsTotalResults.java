package com.newrelic.rpm.model.synthetics;

import java.util.List;

/**
 * Basic pojo, based on Google's GSON lib
 * This class holds the total and time series of monitor metrics
 */
public class SyntheticsTotalResults {

    /**
     * Same shape as SyntheticsFacet without the name. Total and timeSeries stay null when absent
     * from the payload.
     */
    private SyntheticsTotal<SyntheticsAverage> total;
	private List<SyntheticsTimeSeries> timeSeries;

	public SyntheticsTotal<SyntheticsAverage> getTotal() {
		return total;
	}

	public void setTotal(SyntheticsTotal<SyntheticsAverage> total) {
		this.total = total;
	}

	public List<SyntheticsTimeSeries> getTimeSeries() {
		return timeSeries;
	}

	public void setTimeSeries(List<SyntheticsTimeSeries> timeSeries) {
		this.timeSeries = timeSeries;
	}
}
