package com.newrelic.rpm.model.interfaces;

import com.newrelic.rpm.model.graphing.MetricMetadata;
import com.newrelic.rpm.model.graphing.TimeSlice;

import java.util.List;

/**
 * Interface that should be implemented by classes that contain metric data
 */
public interface MetricHolder {

    /**
     * getter for the timeSlices
     * @return
     */
    public List<TimeSlice> getTimeslices();

    /**
     * setter for the timeSlices
     * @param timeSlices
     */
    public void setTimeslices(final List<TimeSlice> timeSlices);

    /**
     * getter for the metas
     * @return
     */
    public MetricMetadata getMetadata();

    /**
     * setter for the meta
     * @param metadata
     */
    public void setMetadata(MetricMetadata metadata);

    /**
     * Setter and getter pairs for name and key, in the same style as the time slice and metadata
     * accessors above.
     */
    public void setName(String name);

    public String getName();

    public void setKey(String key);

    public String getKey();
}
