package com.newrelic.rpm.model.graphing;

import java.util.List;

/**
 * Thin data model for chart display, holding a list of metric models
 * with their ui name and z value.
 *
 */
public class NRMetricHolder {

    /**
     * Stored by reference, since the setter does not copy the list. It is null until set.
     */
    private List<NRMetricModel> metrics;
    /**
     * Defaults to 0 and is independent of the z_value on each NRMetricModel in the list.
     */
    private int z_value;
    private String uiName;

    public List<NRMetricModel> getMetrics() {
        return metrics;
    }

    public void setMetrics(List<NRMetricModel> metrics) {
        this.metrics = metrics;
    }

    public int getZ_value() {
        return z_value;
    }

    public void setZ_value(int z_value) {
        this.z_value = z_value;
    }

    public String getUiName() {
        return uiName;
    }

    public void setUiName(String uiName) {
        this.uiName = uiName;
    }
}
