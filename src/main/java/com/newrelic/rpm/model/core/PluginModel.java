/*
 * Holds one plugin entry deserialized by Gson and shown through the CoreListItem interface, with
 * up to five summary values exposed as the first to fifth metrics. Gson fills the annotated fields
 * from the JSON keys named in @SerializedName. The Parcelable pair, writeToParcel and the Parcel
 * constructor, copies every field between components in one fixed order. Status comes straight
 * from the traffic light number, and whether the item has data depends on both the summary list
 * and the reporting flag.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.newrelic.rpm.model.interfaces.CoreListItem;

import java.util.List;

public class PluginModel implements Parcelable, CoreListItem {

    /**
     * getId returns this value rather than compId, which is the field that receives the JSON id
     * key.
     */
    private int pluginId;
    @SerializedName("id")
    private int compId;
    @SerializedName("account_id")
    private long accountId;
    @SerializedName("guid")
    private String plugin_guid;
    private String name;
    @SerializedName("traffic_light")
    private int status;
    /**
     * Ordered list whose positions 0 to 4 back the five metric getters; it may be null or shorter
     * than five.
     */
    private List<PluginSummary> summary_values;

    private boolean reporting;
    private String last_reported_at;

    public PluginModel() {}

    public boolean isReporting() {
        return reporting;
    }

    public void setReporting(boolean reporting) {
        this.reporting = reporting;
    }

    public String getLast_reported_at() {
        return last_reported_at;
    }

    public void setLast_reported_at(String last_reported_at) {
        this.last_reported_at = last_reported_at;
    }

    public int getPluginId() {
        return pluginId;
    }

    public void setPluginId(int pluginId) {
        this.pluginId = pluginId;
    }

    public int getCompId() {
        return compId;
    }

    public void setCompId(int compId) {
        this.compId = compId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getPlugin_guid() {
        return plugin_guid;
    }

    public void setPlugin_guid(String plugin_guid) {
        this.plugin_guid = plugin_guid;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public long getId() {
        return pluginId;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * An empty but non-null list still counts as having data when reporting is true; a null list
     * or reporting false gives false.
     */
    @Override
    public boolean hasData() {
        return summary_values != null && reporting;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public Object getFirstMetric() {
        // Each metric getter checks the list size before indexing, so a list of three entries
        // yields values for the first three getters and null for the fourth and fifth instead of
        // an IndexOutOfBoundsException.
        return summary_values != null && summary_values.size() > 0 ? Double.valueOf(summary_values.get(0).getValue()) : null;
    }

    @Override
    public Object getSecondMetric() {
        return summary_values != null && summary_values.size() > 1 ? Double.valueOf(summary_values.get(1).getValue()) : null;
    }

    @Override
    public Object getThirdMetric() {
        return summary_values != null && summary_values.size() > 2 ? Double.valueOf(summary_values.get(2).getValue()) : null;
    }

    @Override
    public Object getFourthMetric() {
        return summary_values != null && summary_values.size() > 3 ? Double.valueOf(summary_values.get(3).getValue()) :null;
    }

    @Override
    public Object getFifthMetric() {
        return summary_values != null && summary_values.size() > 4 ? Double.valueOf(summary_values.get(4).getValue()) :null;
    }

    @Override
    public String getHostName() {
        return null;
    }

    @Override
    public String getHealthStatusString() {
        // Reports the numeric traffic light as text, so status 2 becomes "2".
        return String.valueOf(status);
    }

    public List<PluginSummary> getSummary_values() {
        return summary_values;
    }

    public void setSummary_values(List<PluginSummary> summary_values) {
        this.summary_values = summary_values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here must match the reads in the Parcel constructor exactly; adding
        // or moving a field means changing both.
        dest.writeInt(this.pluginId);
        dest.writeInt(this.compId);
        dest.writeLong(this.accountId);
        dest.writeString(this.plugin_guid);
        dest.writeString(this.name);
        dest.writeInt(this.status);
        // writeTypedList accepts a null list and createTypedArrayList then gives null back, so a
        // missing summary stays missing after the copy.
        dest.writeTypedList(summary_values);
        dest.writeByte(this.reporting ? (byte) 1 : (byte) 0);
        dest.writeString(this.last_reported_at);
    }

    @Override
    public String getLastReportedAt() {
        return last_reported_at;
    }

    /**
     * Package-private; code outside this package builds instances from a Parcel through CREATOR.
     */
    PluginModel(Parcel in) {
        this.pluginId = in.readInt();
        this.compId = in.readInt();
        this.accountId = in.readLong();
        this.plugin_guid = in.readString();
        this.name = in.readString();
        this.status = in.readInt();
        this.summary_values = in.createTypedArrayList(PluginSummary.CREATOR);
        this.reporting = in.readByte() != 0;
        this.last_reported_at = in.readString();
    }

    public static final Parcelable.Creator<PluginModel> CREATOR = new Parcelable.Creator<PluginModel>() {
        public PluginModel createFromParcel(Parcel source) {
            return new PluginModel(source);
        }

        public PluginModel[] newArray(int size) {
            return new PluginModel[size];
        }
    };
}
