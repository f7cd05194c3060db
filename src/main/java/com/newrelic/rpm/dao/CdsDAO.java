package com.newrelic.rpm.dao;

import com.newrelic.rpm.model.cds.CdsMetricRequestBody;
import com.newrelic.rpm.model.graphing.GraphName;

/**
 * Written from its callers in the older activities: the interface CdsDAOImpl implements and
 * DAOModule provides (the chart-data calls; each answer is posted on the bus under its name).
 */
public interface CdsDAO {
    void getCdsWebBreakdown(GraphName name, CdsMetricRequestBody cdsBody);

    void getCdsNonWebBreakdown(GraphName name, CdsMetricRequestBody cdsBody);

    void getCdsMetrics(GraphName name, CdsMetricRequestBody cdsBody);

    void getCdsAggregate(GraphName name, CdsMetricRequestBody cdsBody);
}
