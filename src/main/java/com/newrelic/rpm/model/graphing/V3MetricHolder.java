/*
 * Holds one named metric series with a key, metadata and time slices, read and written through
 * MetricHolder, and equal to another holder only by name. It also renders itself as text, listing
 * the name, metadata and each time slice.
 */
package com.newrelic.rpm.model.graphing;

import com.newrelic.rpm.model.interfaces.MetricHolder;

import java.util.List;

public class V3MetricHolder implements MetricHolder {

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

        V3MetricHolder that = (V3MetricHolder) o;

        // Only the name is compared, and it must be non-null on this instance, as must be the case
        // for hashCode below.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        // The key is left out of this text; only the name, metadata and slices appear.
        final StringBuffer sb = new StringBuffer("V3MetricHolder{");
        sb.append("name='").append(name).append('\'');
        sb.append(", metadata=").append(metadata);
        sb.append(", timeslices=");
        // A null slice list prints nothing after "timeslices=" instead of the word null.
        if(timeslices != null) {
            // Slices are appended back to back with no separator, each through its own toString.
            for(Object t : timeslices) {
                sb.append(t);
            }

        }
        sb.append('}');
        return sb.toString();
    }
}
