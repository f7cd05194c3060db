package com.newrelic.rpm.model.interfaces;

/**
 * Interface that models an object that can be compared based on their health status.
 */
public interface CoreHealthCompare {

    /**
     * Integer value represents a comparison value for the health status.
     * @return
     */
    public int getHealthStatus();

}
