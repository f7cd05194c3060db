/*
 * A plain holder for a metric's name, display name, agent id, application and color. Its toString
 * prints every field for logging.
 */
package com.newrelic.rpm.model.graphing;

/**
 * MetricMetadata is used for holding any other data that does not fit the other models it is used to populate the
 * graph card.
 *
 */
public class MetricMetadata {

    private String metric_name;
    private String ui_name;
    /**
     * As a primitive long, this is 0 when never set.
     */
    private long agent_id;
    private String application;
    private String color;

    public String getMetric_name() {
        return metric_name;
    }

    public void setMetric_name(String metric_name) {
        this.metric_name = metric_name;
    }

    public String getUi_name() {
        return ui_name;
    }

    public void setUi_name(String ui_name) {
        this.ui_name = ui_name;
    }

    public long getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(long agent_id) {
        this.agent_id = agent_id;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Each String field is wrapped in single quotes, and a null one prints as 'null' because
     * StringBuffer.append writes the text null. For example, with metric_name "a" and nothing else
     * set, the output begins MetricMetadata{metric_name='a', ui_name='null', agent_id=0.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("MetricMetadata{");
        sb.append("metric_name='").append(metric_name).append('\'');
        sb.append(", ui_name='").append(ui_name).append('\'');
        sb.append(", agent_id=").append(agent_id);
        sb.append(", application='").append(application).append('\'');
        sb.append(", color='").append(color).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
