/*
 * Carries one metric data point: its name, begin and end strings, app, agent id, value, z value,
 * display name, color and domain value. Equality and hashing look only at the name. Models with
 * equal names therefore collapse to one entry in hash-based collections, whatever their values.
 */
package com.newrelic.rpm.model.graphing;

/**
 *
 * NRMetricModel
 *
 * thin data model for metrics
 */
public class NRMetricModel {


    private String name;
    private String begin;
    private String end;
    private String app;
    private long agent_id;
    private double value;
    private int z_value;
    private String ui_name;
    private String color;
    private long domain_value;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getUi_name() {
        return ui_name;
    }

    public void setUi_name(final String ui_name) {
        this.ui_name = ui_name;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(final String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(final String end) {
        this.end = end;
    }

    public String getApp() {
        return app;
    }

    public void setApp(final String app) {
        this.app = app;
    }

    public long getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(final long agent_id) {
        this.agent_id = agent_id;
    }

    public double getValue() {
        return value;
    }

    public void setValue(final double value) {
        this.value = value;
    }

    public int getZ_value() {
        return z_value;
    }

    public void setZ_value(int z_value) {
        this.z_value = z_value;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public long getDomain_value() {
        return domain_value;
    }

    public void setDomain_value(long domain_value) {
        this.domain_value = domain_value;
    }

    /**
     * For example, two models named "cpu" with values 1.0 and 2.0 are equal. A model with a null
     * name equals only another model with a null name.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        // Using instanceof lets a subclass instance compare equal to this class when the names
        // match.
        if(!(o instanceof NRMetricModel)) return false;
        NRMetricModel nrBase = (NRMetricModel) o;
        return nrBase.name == null ? this.name == null : nrBase.name.equals(this.name);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null name, which agrees with equals, where two null names match.
        return name == null ? 0 : name.hashCode();
    }
}
