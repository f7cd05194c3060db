/*
 * Carries one incident, meaning its timing, agent, account, severity, acknowledging user, log
 * entries and plugin identity, and can be passed between Android components as a Parcel.
 * writeToParcel and the Parcel constructor must list the same fields in the same order with
 * matching types, because a Parcel is read back by position. CREATOR is the entry point used to
 * rebuild an instance. The OpenCloseEvent methods expose the created, closed and updated
 * timestamps and the open flag from the same fields as the snake_case getters.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.rpm.model.interfaces.OpenCloseEvent;
import com.newrelic.rpm.model.login.NRUser;

import java.util.ArrayList;
import java.util.Random;

public class IncidentModel implements Parcelable, OpenCloseEvent {

    /**
     * Written to the parcel near the end, after agent_ids, not first as declared here; what must
     * match is the parcel order, not the declaration order.
     */
    private String headerLabel;

    private long id;
    private String created_at;
    private String updated_at;
    private String closed_at;
    private long agent_id;
    private String agent_type;
    private long account_id;
    private NRSeverity severity;
    private String message;
    private NRUser acknowledged_by;
    private boolean is_open;
    private String events;
    private ArrayList<LogEntry> log_entries;

    private Agent agent;
    private String agent_ids;

    private long pluginId;
    private String plugin_guid;

    /**
     * Holds a value from 0 to 19 picked by the no-argument constructor; the Parcel constructor
     * never sets it and it is not written out, so a rebuilt instance holds 0.
     */
    private int open;

    public IncidentModel() {
        open = new Random().nextInt(20);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public long getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(long agent_id) {
        this.agent_id = agent_id;
    }

    public String getAgent_type() {
        return agent_type;
    }

    public void setAgent_type(String agent_type) {
        this.agent_type = agent_type;
    }

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public NRSeverity getSeverity() {
        return severity;
    }

    public void setSeverity(NRSeverity severity) {
        this.severity = severity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public NRUser getAcknowledged_by() {
        return acknowledged_by;
    }

    public void setAcknowledged_by(NRUser acknowledged_by) {
        this.acknowledged_by = acknowledged_by;
    }

    public boolean isIs_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public String getEvents() {
        return events;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    public ArrayList<LogEntry> getLog_entries() {
        return log_entries;
    }

    public void setLog_entries(ArrayList<LogEntry> log_entries) {
        this.log_entries = log_entries;
    }

    public Agent getAgent() {
        return agent;
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    public String getAgent_ids() {
        return agent_ids;
    }

    public void setAgent_ids(String agent_ids) {
        this.agent_ids = agent_ids;
    }

    public String getClosed_at() {
        return closed_at;
    }

    public void setClosed_at(String closed_at) {
        this.closed_at = closed_at;
    }

    public String getHeaderLabel() {
        return headerLabel;
    }

    public void setHeaderLabel(String headerLabel) {
        this.headerLabel = headerLabel;
    }


    public long getPluginId() {
        return pluginId;
    }

    public void setPluginId(long pluginId) {
        this.pluginId = pluginId;
    }

    public String getPlugin_guid() {
        return plugin_guid;
    }

    public void setPlugin_guid(String plugin_guid) {
        this.plugin_guid = plugin_guid;
    }

    //Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reading one out of order shifts
     * every later read and yields wrong or mismatched values.
     */
    protected IncidentModel(Parcel in) {
        id = in.readLong();
        created_at = in.readString();
        updated_at = in.readString();
        closed_at = in.readString();
        agent_id = in.readLong();
        agent_type = in.readString();
        account_id = in.readLong();
        // readValue returns an Object that must be cast; the class loader passed in is the one
        // used to load the stored value's class.
        severity = (NRSeverity) in.readValue(NRSeverity.class.getClassLoader());
        message = in.readString();
        acknowledged_by = (NRUser) in.readValue(NRUser.class.getClassLoader());
        // Booleans travel as one byte, and any non-zero byte reads back as true.
        is_open = (in.readByte() != 0);
        events = in.readString();
        // A leading marker byte tells null apart from a list: 0x01 means a list body follows, so
        // an empty list and a null list stay distinct after the round trip.
        if (in.readByte() == 0x01) {
            log_entries = new ArrayList<LogEntry>();
            in.readList(log_entries, LogEntry.class.getClassLoader());
        } else {
            log_entries = null;
        }
        agent = (Agent) in.readValue(Agent.class.getClassLoader());
        agent_ids = in.readString();
        headerLabel = in.readString();

        pluginId = in.readLong();
        plugin_guid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format; any new field must be written and read at the same
        // position in both methods.
        dest.writeLong(id);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(closed_at);
        dest.writeLong(agent_id);
        dest.writeString(agent_type);
        dest.writeLong(account_id);
        // writeValue tags each value with its type, so a null severity or acknowledged_by is
        // written and read back as null.
        dest.writeValue(severity);
        dest.writeString(message);
        dest.writeValue(acknowledged_by);
        dest.writeByte((byte) (is_open ? 0x01 : 0x00));
        dest.writeString(events);
        // A null list writes only the 0x00 marker and no list body.
        if (log_entries == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(log_entries);
        }
        dest.writeValue(agent);
        dest.writeString(agent_ids);
        dest.writeString(headerLabel);

        dest.writeLong(pluginId);
        dest.writeString(plugin_guid);
    }

    /**
     * The framework looks up this public static field by name to rebuild instances; newArray only
     * allocates an array of null slots.
     */
    public static final Parcelable.Creator<IncidentModel> CREATOR = new Parcelable.Creator<IncidentModel>() {
        @Override
        public IncidentModel createFromParcel(Parcel in) {
            return new IncidentModel(in);
        }

        @Override
        public IncidentModel[] newArray(int size) {
            return new IncidentModel[size];
        }
    };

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

    @Override
    public boolean isOpen() {
        return is_open;
    }
}
