/*
 * Extends V3MetricHolder with a list of NRAnnotation deployment markers. setMetricHolder copies
 * the timeslices, metadata and name in from another holder.
 */
package com.newrelic.rpm.model.graphing;

import com.newrelic.rpm.model.interfaces.MetricHolder;

import java.util.List;

/**
 * DeploymentMarkerHolder is a metric holder that also keeps the
 * deployment annotations for the metric.
 *
 */
public class DeploymentMarkerHolder extends V3MetricHolder implements MetricHolder {


    List<NRAnnotation> annotations;

    public List<NRAnnotation> getAnnotations() {
        return annotations;
    }

    public void setAnnotations(List<NRAnnotation> annotations) {
        this.annotations = annotations;
    }


    /**
     * A null source leaves this holder unchanged. The name is set from the metadata's ui name only
     * when that metadata is non-null; otherwise the earlier name stays.
     */
    public void setMetricHolder(V3MetricHolder metricHolder) {
        if(metricHolder != null) {
            super.setTimeslices(metricHolder.getTimeslices());
            super.setMetadata(metricHolder.getMetadata());
            if(metricHolder.getMetadata() != null){
                super.setName(metricHolder.getMetadata().getUi_name());
            }
        }
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("DeploymentMarkerHolder{");
        // Parent fields are printed only when metadata is set.
        if(super.getMetadata() != null) {
            sb.append(super.toString());
        }

        if(annotations != null){
            // Each annotation gets its own "annotations=" prefix and a trailing newline, so two
            // markers produce two prefixed lines.
            for(NRAnnotation a : annotations){
                sb.append("annotations=").append(a);
                sb.append("\n");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
