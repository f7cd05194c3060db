package com.newrelic.rpm.model.graphing;

/**
 * NRChartType is the holding class of different types of data and how the graphs are supposed to act
 * the false and positive values will determin how the line is drawn, how the point is aggregated .
 *
 */
public class NRChartType {

    /**
     * Settings are mutable through setters, so one instance shared between charts changes all of
     * them at once.
     */
    private boolean isFillBelowLine;
    private boolean isAggregateValues;
    private boolean isApdexbackground;
    private RangeUnit unit;

    /**
     * All flags are false and the unit is null.
     */
    public NRChartType(){}

    /**
     * Constructor for class
     * @param isFillBelowLine boolean if the line is a stacked line
     * @param isAggregateValues boolean if values are added together like cpu or memory
     * @param isApdexbackground boolean if the the apdex background is needed.
     */
    public NRChartType(boolean isFillBelowLine, boolean isAggregateValues, boolean isApdexbackground){
        this.isFillBelowLine = isFillBelowLine;
        this.isAggregateValues = isAggregateValues;
        this.isApdexbackground = isApdexbackground;
    }

    /**
     * Constructor for class, with unit value
     * @param isFillBelowLine boolean if the line is a stacked line
     * @param isAggregateValues boolean if values are added together like cpu or memory
     * @param isApdexbackground boolean if the the apdex background is needed.
     * @param unit unit of the chart range
     */
    public NRChartType(boolean isFillBelowLine, boolean isAggregateValues, boolean isApdexbackground, RangeUnit unit){
        // Delegates flag setup to the three-argument constructor, which leaves unit null, then
        // sets the unit.
        this(isFillBelowLine, isAggregateValues, isApdexbackground);
        this.unit = unit;
    }

    public boolean isFillBelowLine() {
        return isFillBelowLine;
    }

    public void setFillBelowLine(boolean fillBelowLine) {
        isFillBelowLine = fillBelowLine;
    }

    public boolean isAggregateValues() {
        return isAggregateValues;
    }

    public void setAggregateValues(boolean aggregateValues) {
        isAggregateValues = aggregateValues;
    }

    public boolean isApdexbackground() {
        return isApdexbackground;
    }

    public void setApdexbackground(boolean apdexbackground) {
        isApdexbackground = apdexbackground;
    }

    /**
     * Returns null when built with the no-argument or three-argument constructor and no unit was
     * set afterwards.
     */
    public RangeUnit getUnit() {
        return unit;
    }

    public void setUnit(RangeUnit unit) {
        this.unit = unit;
    }
}
