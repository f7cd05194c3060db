/*
 * Holds one incident event's fields as plain get/set properties, plus chart data (graph name,
 * metric buttons, metrics, title, chart type) that can be attached after creation. The copy
 * constructor takes the incident fields from another instance but leaves the chart fields null, so
 * a copy needs its chart data set again before it is charted. The four OpenCloseEvent methods at
 * the end return the same timestamp and open-flag fields as the snake_case getters.
 */
package com.newrelic.rpm.model.core;

import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.graphing.MPButtonTag;
import com.newrelic.rpm.model.graphing.NRChartType;
import com.newrelic.rpm.model.graphing.NRMetricHolder;
import com.newrelic.rpm.model.interfaces.OpenCloseEvent;

import java.util.ArrayList;
import java.util.List;

public class IncidentEvent implements OpenCloseEvent {
    /**
     * Timestamps are kept as the raw strings they were set with; nothing here parses or validates
     * them, and they are null until set.
     */
    private String closed_at;
    private String created_at;
    private String updated_at;
    private boolean is_open;

    private long id;
    private long account_id;
    private String type;
    private int severity;
    private String message;
    private String agent_class;
    private long agent_id;
    private long named_transaction_id;

    /**
     * Assigned by reference in both the setter and the copy constructor, so an original and its
     * copy share one list and a change made through either is seen by both.
     */
    private List<String> context_chart;


    /**
     * The SAML flag and token go together; the copy constructor carries both over.
     */
    private boolean isSAML;
    private String SAMLToken;

    private long pluginId;

    /**
     * None of the chart fields from here down is touched by the copy constructor, and each starts
     * null in every new instance.
     */
    private GraphName graphName;
    private ArrayList<MPButtonTag> metricsButtons;
    private List<NRMetricHolder> metrics;
    private String chartTitle;
    private NRChartType chartType;

    /**
     * Copies field by field through the source's getters; a null source throws
     * NullPointerException on the first call. Strings are immutable, so sharing them does no harm,
     * but context_chart ends up as the same list object as in the source.
     */
    public IncidentEvent(IncidentEvent copyIncident) {
        closed_at = copyIncident.getClosed_at();
        created_at = copyIncident.getCreated_at();
        updated_at = copyIncident.getUpdated_at();
        is_open = copyIncident.isIs_open();

        id = copyIncident.getId();
        account_id = copyIncident.getAccount_id();
        type = copyIncident.getType();
        severity = copyIncident.getSeverity();
        message = copyIncident.getMessage();
        agent_class = copyIncident.getAgent_class();
        agent_id = copyIncident.getAgent_id();
        named_transaction_id = copyIncident.getNamed_transaction_id();

        context_chart = copyIncident.getContext_chart();

        isSAML = copyIncident.isSAML();
        SAMLToken = copyIncident.getSAMLToken();

        pluginId = copyIncident.getPluginId();
    }

    /**
     * Leaves every field at its default: null for objects, 0 for numbers, false for is_open and
     * isSAML.
     */
    public IncidentEvent() {}


    public String getSAMLToken() {
        return SAMLToken;
    }

    public void setSAMLToken(String SAMLToken) {
        this.SAMLToken = SAMLToken;
    }

    public boolean isSAML() {
        return isSAML;
    }

    /**
     * The setter's name differs from the getter isSAML(), but both reach the same field.
     */
    public void setIsSAML(boolean SAML) {
        isSAML = SAML;
    }

    public String getClosed_at() {
        return closed_at;
    }

    public void setClosed_at(String closed_at) {
        this.closed_at = closed_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public boolean isIs_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSeverity() {
        return severity;
    }

    public void setSeverity(int severity) {
        this.severity = severity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAgent_class() {
        return agent_class;
    }

    public void setAgent_class(String agent_class) {
        this.agent_class = agent_class;
    }

    public long getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(long agent_id) {
        this.agent_id = agent_id;
    }

    public long getNamed_transaction_id() {
        return named_transaction_id;
    }

    public void setNamed_transaction_id(long named_transaction_id) {
        this.named_transaction_id = named_transaction_id;
    }

    public List<String> getContext_chart() {
        return context_chart;
    }

    public void setContext_chart(List<String> context_chart) {
        this.context_chart = context_chart;
    }

    public GraphName getGraphName() {
        return graphName;
    }

    public void setGraphName(GraphName graphName) {
        this.graphName = graphName;
    }

    public List<NRMetricHolder> getMetrics() {
        return metrics;
    }

    public void setMetrics(List<NRMetricHolder> metrics) {
        this.metrics = metrics;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

    public ArrayList<MPButtonTag> getMetricsButtons() {
        return metricsButtons;
    }

    public void setMetricsButtons(ArrayList<MPButtonTag> metricsButtons) {
        this.metricsButtons = metricsButtons;
    }

    public NRChartType getChartType() {
        return chartType;
    }

    public void setChartType(NRChartType chartType) {
        this.chartType = chartType;
    }

    public long getPluginId() {
        return pluginId;
    }

    public void setPluginId(long pluginId) {
        this.pluginId = pluginId;
    }

    /**
     * Exposes created_at under the OpenCloseEvent name; it and getCreated_at() always agree
     * because both read the one field.
     */
    @Override
    public String getCreatedAt() {
        return created_at;
    }

    @Override
    public String getClosedAt() {
        return closed_at;
    }

    @Override
    public String getUpdatedAt() {
        return updated_at;
    }

    /**
     * Returns is_open, the same flag that isIs_open() returns.
     */
    @Override
    public boolean isOpen() {
        return is_open;
    }
}
