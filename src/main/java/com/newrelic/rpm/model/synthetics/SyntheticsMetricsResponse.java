package com.newrelic.rpm.model.synthetics;

import java.util.List;

/**
 * Basic pojo, based on Google's GSON lib
 * This class holds total results and facets of monitor metrics
 */
public class SyntheticsMetricsResponse {

    /**
     * Gson maps by field name, so the key read is totalResult even though the accessors say
     * TotalResults.
     */
    private SyntheticsTotalResults totalResult;
    private List<SyntheticsFacet> facets;

    public SyntheticsTotalResults getTotalResults() {
        return totalResult;
    }

    public void setTotalResults(SyntheticsTotalResults totalResult) {
        this.totalResult = totalResult;
    }

	public List<SyntheticsFacet> getFacets() {
		return facets;
	}

	public void setFacets(List<SyntheticsFacet> facets) {
		this.facets = facets;
	}

}
