// Stand-in for com.newrelic.agent.android.analytics.AnalyticAttribute (the agent SDK): a named string, number or boolean value.
package com.newrelic.agent.android.analytics;

import java.util.Objects;

public class AnalyticAttribute {
    private String name;
    private String stringValue;
    private Double floatValue;
    private Boolean booleanValue;

    public AnalyticAttribute(String name, String value) {
        this.name = name;
        this.stringValue = value;
    }

    public AnalyticAttribute(String name, double value) {
        this.name = name;
        this.floatValue = value;
    }

    public AnalyticAttribute(String name, boolean value) {
        this.name = name;
        this.booleanValue = value;
    }

    public String getName() { return name; }
    public String getStringValue() { return stringValue; }
    public double getDoubleValue() { return floatValue == null ? 0.0 : floatValue; }
    public boolean getBooleanValue() { return booleanValue != null && booleanValue; }

    public String valueAsString() {
        if (stringValue != null) return stringValue;
        if (floatValue != null) return String.valueOf(floatValue);
        if (booleanValue != null) return String.valueOf(booleanValue);
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AnalyticAttribute && Objects.equals(name, ((AnalyticAttribute) o).name);
    }

    @Override
    public int hashCode() { return Objects.hashCode(name); }

    @Override
    public String toString() { return name + "=" + valueAsString(); }
}
