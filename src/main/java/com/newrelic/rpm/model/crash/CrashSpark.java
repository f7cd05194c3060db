/*
 * Holds a key, a MetricMetadata and a list of TimeSlice values behind the MetricHolder interface,
 * so code written against that interface can read and replace them. Each getter returns the
 * reference its setter last stored. The list is kept as given rather than copied, so later changes
 * the caller makes to it show through.
 */
package com.newrelic.rpm.model.crash;

import com.newrelic.rpm.model.graphing.MetricMetadata;
import com.newrelic.rpm.model.graphing.TimeSlice;
import com.newrelic.rpm.model.interfaces.MetricHolder;

import java.util.List;

public class CrashSpark implements MetricHolder {

    private String name;
    private String key;
    private MetricMetadata metadata;
    private List<TimeSlice> timeslices;

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public MetricMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setMetadata(MetricMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public List<TimeSlice> getTimeslices() {
        return timeslices;
    }

    @Override
    public void setTimeslices(List<TimeSlice> timeslices) {
        this.timeslices = timeslices;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void setName(String name) {

    }
}
