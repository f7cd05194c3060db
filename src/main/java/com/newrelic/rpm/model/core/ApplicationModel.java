/*
 * Describes one application by ids, names, health, flags and an optional agent summary, and
 * presents it through the shared list-item and health-comparison interfaces. Only the agent
 * summary feeds metrics: response time comes first and error rate second, each 0.0 without a
 * summary, while the remaining metric slots, host name and last-report time are always null.
 * writeToParcel and the Parcel constructor move all twelve fields in one fixed order, and CREATOR
 * routes rebuilding through ApplicationModelCreator.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.rpm.model.graphing.AgentSummary;
import com.newrelic.rpm.model.interfaces.CoreHealthCompare;
import com.newrelic.rpm.model.interfaces.CoreListItem;

public class ApplicationModel implements Parcelable, CoreHealthCompare, CoreListItem {

    /**
     * Leaves every field at its Java default, so hasData is false until a summary is set.
     */
    public ApplicationModel() {
    }

    private long                     id;
    private String                   name;
    private long                     account_id;
    private boolean                  hidden;
    private boolean                  has_rum_data;
    /**
     * Held as an int; getStatus, getHealthStatus and getHealth_status all return it unchanged, and
     * getHealthStatusString only formats it.
     */
    private int                      health_status;
    private AgentSummary             agent_summary;
    private String                   dispatcher;
    private String                   language;
    private String                   server_ids;
    private boolean                  isFavorite;
    private double                   apdex_t;

    public double getApdex_t() {
        return apdex_t;
    }

    public void setApdex_t(double apdex_t) {
        this.apdex_t = apdex_t;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int getStatus() {
        return health_status;
    }

    @Override
    public int getHealthStatus() {return health_status;}

    @Override
    public boolean hasData() {
        // Having data means only that a summary object exists; the values inside it are not
        // checked.
        return agent_summary != null;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean isFavorite() {
        return isFavorite;
    }

    @Override
    public Double getFirstMetric() {
        // Falls back to 0.0 when no summary is attached; the same test guards getSecondMetric.
        return agent_summary == null ? 0.0 : agent_summary.getApp_response_time();
    }

    @Override
    public Double getSecondMetric() {
        return agent_summary == null ? 0.0 : agent_summary.getError_rate();
    }

    /**
     * Slots three to five carry no value for this type, so list code receives null for each of
     * them.
     */
    @Override
    public Object getThirdMetric() {
        return null;
    }

    @Override
    public Object getFourthMetric() {
        return null;
    }

    @Override
    public Object getFifthMetric() {
        return null;
    }

    @Override
    public String getHostName() {
        return null;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    @Override
    public String getHealthStatusString() {
        // For example, a status of 3 becomes the string "3".
        return String.valueOf(health_status);
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public boolean isHas_rum_data() {
        return has_rum_data;
    }

    public void setHas_rum_data(boolean has_rum_data) {
        this.has_rum_data = has_rum_data;
    }

    public int getHealth_status() {
        return health_status;
    }

    public void setHealth_status(int health_status) {
        this.health_status = health_status;
    }

    public AgentSummary getAgent_summary() {
        return agent_summary;
    }

    public void setAgent_summary(AgentSummary agent_summary) {
        this.agent_summary = agent_summary;
    }

    public String getDispatcher() {
        return dispatcher;
    }

    public void setDispatcher(String dispatcher) {
        this.dispatcher = dispatcher;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getServer_ids() {
        return server_ids;
    }

    public void setServer_ids(String server_ids) {
        this.server_ids = server_ids;
    }

    /**
     * Reads in the same order writeToParcel writes, with apdex_t after agent_summary rather than
     * in field-declaration order; moving a read or write on one side alone shifts every later
     * value.
     */
    protected ApplicationModel(Parcel in) {
        id = in.readLong();
        name = in.readString();
        account_id = in.readLong();
        hidden = in.readByte() != 0;
        has_rum_data = in.readByte() != 0;
        health_status = in.readInt();
        // Paired with writeValue, which tags each value with its type, so a null summary is
        // restored as null.
        agent_summary = (AgentSummary) in.readValue(AgentSummary.class.getClassLoader());
        apdex_t = in.readDouble();
        dispatcher = in.readString();
        language = in.readString();
        server_ids = in.readString();
        isFavorite = in.readByte() != 0;
    }

    @Override
    public String getLastReportedAt() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(account_id);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte((byte) (hidden ? 0x01 : 0x00));
        dest.writeByte((byte) (has_rum_data ? 0x01 : 0x00));
        dest.writeInt(health_status);
        dest.writeValue(agent_summary);
        dest.writeDouble(apdex_t);
        dest.writeString(dispatcher);
        dest.writeString(language);
        dest.writeString(server_ids);
        dest.writeByte((byte) (isFavorite ? 0x01 : 0x00));
    }

    @SuppressWarnings("unused")
    public static final Creator<ApplicationModel> CREATOR = new ApplicationModelCreator();
}
