/*
 * Groups one named slice of metric data: a total of SyntheticsAverage values and the time series
 * behind it, the same pair SyntheticsTotalResults carries without a name. Accessors only store and
 * return the fields, with no copying or checks.
 */
package com.newrelic.rpm.model.synthetics;

import java.util.List;

/**
 * Basic pojo, based on Google's GSON lib
 * This class handles grouping information for metrics-data
 */
public class SyntheticsFacet {

	private String name;
	private SyntheticsTotal<SyntheticsAverage> total;
	private List<SyntheticsTimeSeries> timeSeries;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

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
