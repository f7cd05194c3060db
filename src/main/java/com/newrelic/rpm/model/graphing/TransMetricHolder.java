/*
 * Holds one named metric series for graphing: a key, metadata and a list of time slices, read and
 * written through the MetricHolder getters and setters. Equality and hashing use only the name, so
 * two holders with the same name but different keys or slices count as one entry in a set or map.
 */
package com.newrelic.rpm.model.graphing;

import com.newrelic.rpm.model.interfaces.MetricHolder;

import java.util.List;

public class TransMetricHolder implements MetricHolder {

    private String name;
    private MetricMetadata metadata;
    private String key;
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
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransMetricHolder that = (TransMetricHolder) o;

        // The name must be set before this holder is compared or hashed, since both name.equals
        // here and name.hashCode below dereference it; key, metadata and timeslices play no part.
        return name.equals(that.name);

    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
