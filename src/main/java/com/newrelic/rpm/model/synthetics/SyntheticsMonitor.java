/*
 * Models one monitor for list and health displays: it stores the monitor's settings and latest
 * figures, exposes them through the list-item and health interfaces, and can travel between
 * Android components as a Parcel. Identity rests solely on crc, which getId, equals and hashCode
 * all use, while stoplight feeds every status accessor. Instances come from the no-argument
 * constructor plus setters or JSON mapping, from the copy constructor, or from CREATOR reading a
 * Parcel that writeToParcel produced in the same field order.
 */
package com.newrelic.rpm.model.synthetics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.newrelic.rpm.model.interfaces.CoreHealthCompare;
import com.newrelic.rpm.model.interfaces.CoreListItem;

import java.util.List;

/**
 * Models synthetics monitor data for UI representation.
 */
public class SyntheticsMonitor implements Parcelable, CoreHealthCompare, CoreListItem {

    private String name;
    /**
     * Gson fills this from the JSON key "id" instead of a key named after the field.
     */
    @SerializedName("id")
    private String monitorId;
    private double avg_size;
    private String createdAt;
    private List<String> emails;
    private int frequency;
    private double load_time_50th_pr;
    private double load_time_95th_pr;
    /**
     * Mapped from the JSON key "status"; this string is separate from the numeric stoplight used
     * for health.
     */
    @SerializedName("status")
    private String monitor_status;

    public SyntheticsMonitor() {

    }

    /**
     * Copies every field one by one; the emails and locations lists are shared by reference, so
     * changing a list through the copy also changes it in the source.
     */
    public SyntheticsMonitor(SyntheticsMonitor otherMonitor){
        this.monitorId = otherMonitor.monitorId;
        this.avg_size = otherMonitor.avg_size;
        this.createdAt = otherMonitor.createdAt;
        this.emails = otherMonitor.emails;
        this.frequency = otherMonitor.frequency;
        this.load_time_50th_pr = otherMonitor.load_time_50th_pr;
        this.load_time_95th_pr = otherMonitor.load_time_95th_pr;
        this.locations = otherMonitor.locations;
        this.name = otherMonitor.name;
        this.slaThreshold = otherMonitor.slaThreshold;
        this.monitor_status = otherMonitor.monitor_status;
        this.success_ratio = otherMonitor.success_ratio;
        this.type = otherMonitor.type;
        this.uri = otherMonitor.uri;
        this.stoplight = otherMonitor.stoplight;
        this.crc = otherMonitor.crc;
    }

    private List<String> locations;
    private String slaThreshold;
    private double success_ratio;
    private String type;
    private String uri;
    /**
     * Numeric health value returned by getStatus, getHealthStatus and getStoplight; both
     * setStoplight and setIntStatus write it.
     */
    private int stoplight;
    /**
     * Sole identity key: getId returns it, and equals and hashCode compare only this value, so two
     * monitors with different monitorId but equal crc count as the same item.
     */
    private long crc;

    public int getStoplight() {
        return stoplight;
    }

    public void setStoplight(int stoplight) {
        this.stoplight = stoplight;
    }

    public String getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(String monitorId) {
        this.monitorId = monitorId;
    }

    public void setIntStatus(int stoplight) {
        this.stoplight = stoplight;
    }

    public double getAvg_size() {
        return avg_size;
    }

    public void setAvg_size(double avg_size) {
        this.avg_size = avg_size;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public double getLoad_time_50th_pr() {
        return load_time_50th_pr;
    }

    public void setLoad_time_50th_pr(double load_time_50th_pr) {
        this.load_time_50th_pr = load_time_50th_pr;
    }

    /**
     * Reads and writes load_time_95th_pr, the same field as getLoad_time_95th_pr and
     * setLoad_time_95th_pr; no separate 90th value is stored.
     */
    public double getLoad_time_90th_pr() {
        return load_time_95th_pr;
    }

    public void setLoad_time_90th_pr(double load_time_95th_pr) {
        this.load_time_95th_pr = load_time_95th_pr;
    }

    public List<String> getLocations() {
        return locations;
    }

    public void setLocations(List<String> locations) {
        this.locations = locations;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return crc;
    }

    public int getStatus() {
        return stoplight;
    }

    /**
     * Constant answers: every monitor reports data, is never hidden and is never a favorite,
     * whatever its fields hold.
     */
    public boolean hasData() {
        return true;
    }

    public boolean isHidden() {
        return false;
    }

    public boolean isFavorite() {
        return false;
    }

    /**
     * success_ratio is autoboxed to a Double, and getSecondMetric likewise boxes avg_size; the
     * third to fifth metrics, host name and last-reported time are always null here.
     */
    public Object getFirstMetric() {
        return success_ratio;
    }

    public Object getSecondMetric() {
        return avg_size;
    }

    public Object getThirdMetric() {
        return null;
    }

    public Object getFourthMetric() {
        return null;
    }

    public Object getFifthMetric() {
        return null;
    }

    public String getHostName() {
        return null;
    }

    /**
     * Decimal text of stoplight, e.g. 2 becomes "2".
     */
    public String getHealthStatusString() {
        return String.valueOf(stoplight);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlaThreshold() {
        return slaThreshold;
    }

    public void setSlaThreshold(String slaThreshold) {
        this.slaThreshold = slaThreshold;
    }

    public String getMonitor_status() {
        return monitor_status;
    }

    public void setMonitor_status(String monitor_status) {
        this.monitor_status = monitor_status;
    }

    public double getSuccess_ratio() {
        return success_ratio;
    }

    public void setSuccess_ratio(double success_ratio) {
        this.success_ratio = success_ratio;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public double getLoad_time_95th_pr() {
        return load_time_95th_pr;
    }

    public void setLoad_time_95th_pr(double load_time_95th_pr) {
        this.load_time_95th_pr = load_time_95th_pr;
    }

    public long getCrc() {
        return crc;
    }

    public void setCrc(long crc) {
        this.crc = crc;
    }

    @Override
    public int getHealthStatus() {
        return stoplight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.monitorId);
        dest.writeDouble(this.avg_size);
        dest.writeString(this.createdAt);
        // writeStringList pairs with createStringArrayList in the reader, which builds a new
        // ArrayList on the receiving side.
        dest.writeStringList(this.emails);
        dest.writeInt(this.frequency);
        dest.writeDouble(this.load_time_50th_pr);
        dest.writeDouble(this.load_time_95th_pr);
        dest.writeStringList(this.locations);
        dest.writeString(this.name);
        dest.writeString(this.slaThreshold);
        dest.writeString(this.monitor_status);
        dest.writeDouble(this.success_ratio);
        dest.writeString(this.type);
        dest.writeString(this.uri);
        dest.writeInt(this.stoplight);
        dest.writeLong(this.crc);
    }

    /**
     * Mirrors writeToParcel line for line; add or move a field in both places together.
     */
    protected SyntheticsMonitor(Parcel in) {
        this.monitorId = in.readString();
        this.avg_size = in.readDouble();
        this.createdAt = in.readString();
        this.emails = in.createStringArrayList();
        this.frequency = in.readInt();
        this.load_time_50th_pr = in.readDouble();
        this.load_time_95th_pr = in.readDouble();
        this.locations = in.createStringArrayList();
        this.name = in.readString();
        this.slaThreshold = in.readString();
        this.monitor_status = in.readString();
        this.success_ratio = in.readDouble();
        this.type = in.readString();
        this.uri = in.readString();
        this.stoplight = in.readInt();
        this.crc = in.readLong();
    }

    public static final Parcelable.Creator<SyntheticsMonitor> CREATOR = new Parcelable.Creator<SyntheticsMonitor>() {
        @Override
        public SyntheticsMonitor createFromParcel(Parcel source) {
            return new SyntheticsMonitor(source);
        }

        @Override
        public SyntheticsMonitor[] newArray(int size) {
            return new SyntheticsMonitor[size];
        }
    };

    @Override
    public String getLastReportedAt() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) is false; only crc is compared, matching
        // hashCode.
        return (obj instanceof SyntheticsMonitor && crc == ((SyntheticsMonitor)obj).getCrc());
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit crc into 32 bits by XOR of its high and low halves, e.g. crc
        // 0x100000001 gives 0x100000000, which truncates to 0.
        return (int) (crc ^ (crc >>> 32));
    }
}
