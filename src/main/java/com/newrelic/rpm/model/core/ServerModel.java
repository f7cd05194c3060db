/*
 * Represents one server row from the older server list, usable both as a list item through
 * CoreListItem and in health comparisons through CoreHealthCompare. The integer traffic light
 * serves as status, health status and the has-data test, and only CPU and memory are offered to
 * the list as metrics. The CoreListItem metric getters hand out the boxed fields raw and may
 * return null, while the named double getters turn null into 0. Favorite and hidden flags are
 * plain fields set through setters and carried across a Parcel with everything else.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.rpm.model.interfaces.CoreHealthCompare;
import com.newrelic.rpm.model.interfaces.CoreListItem;

public class ServerModel implements Parcelable, CoreHealthCompare, CoreListItem {
    private long id;
    private long account_id;
    private String name;
    private String host;
    /**
     * These metrics are boxed so that a value missing from the JSON stays null rather than 0; their
     * double getters read a missing one as 0.
     */
    private Double full_disk;
    private Double cpu;
    private Double disk;
    private Double memory;
    private Double full_disk_total;
    private Double memory_total;
    /**
     * Shared source for getStatus, getHealthStatus, getHealthStatusString and hasData; a value of
     * 0 or below makes hasData false.
     */
    private int traffic_light;
    private Double network;
    private String environment;
    private String application_ids;

    private boolean isFavorite;
    private boolean isHidden;

    public ServerModel () { }

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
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
        return traffic_light;
    }

    @Override
    public boolean hasData() {
        // Only a positive traffic light counts as data; for example 0 gives false even if CPU and
        // memory values are present.
        return traffic_light > 0;
    }

    @Override
    public boolean isHidden() {
        return isHidden;
    }

    @Override
    public boolean isFavorite() {
        return isFavorite;
    }

    @Override
    public Double getFirstMetric() {
        // Returns the boxed field directly, so a server with no CPU value gives null here but 0
        // from getCpu.
        return cpu;
    }

    @Override
    public Double getSecondMetric() {
        return memory;
    }

    @Override
    public Object getThirdMetric() {
        // Only two metrics are shown for this model; the remaining slots are always null.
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
        return host;
    }

    @Override
    public String getHealthStatusString() {
        return String.valueOf(traffic_light);
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Each double getter below maps null to 0, so callers cannot tell a missing value from a real
     * 0 through these methods; the raw Double is only visible through getFirstMetric and
     * getSecondMetric, and only for cpu and memory.
     */
    public double getFull_disk() {
        return full_disk == null ? 0d : full_disk;
    }

    public void setFull_disk(Double full_disk) {
        this.full_disk = full_disk;
    }

    public double getCpu() {
        return cpu == null ? 0d : cpu;
    }

    public void setCpu(Double cpu) {
        this.cpu = cpu;
    }

    public double getDisk() {
        return disk == null ? 0d : disk;
    }

    public void setDisk(Double disk) {
        this.disk = disk;
    }

    public double getMemory() {
        return memory == null ? 0d : memory;
    }

    public void setMemory(Double memory) {
        this.memory = memory;
    }

    public double getFull_disk_total() {
        return full_disk_total == null ? 0d : full_disk_total;
    }

    public void setFull_disk_total(Double full_disk_total) {
        this.full_disk_total = full_disk_total;
    }

    public double getMemory_total() {
        return memory_total == null ? 0d : memory_total;
    }

    public void setMemory_total(Double memory_total) {
        this.memory_total = memory_total;
    }

    public int getTraffic_light() {
        return traffic_light;
    }

    public void setTraffic_light(int traffic_light) {
        this.traffic_light = traffic_light;
    }

    /**
     * network is the one metric stored as 0 instead of null. The setter stores 0 for null,
     * this getter returns 0, and writeToParcel writes 0, so a parcelled copy never holds null
     * here.
     */
    public double getNetwork() {
        return network == null ? 0d : network;
    }

    public void setNetwork(Double network) {
        if (network == null) {
            this.network = 0d;
        } else {
            this.network = network;
        }
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getApplication_ids() {
        return application_ids;
    }

    public void setApplication_ids(String application_ids) {
        this.application_ids = application_ids;
    }

    @Override
    public int getHealthStatus() {
        return traffic_light;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the Parcel constructor; each writeValue pairs
        // with a readValue, and the writeDouble for network with a readDouble.
        dest.writeLong(this.id);
        dest.writeLong(this.account_id);
        dest.writeString(this.name);
        dest.writeString(this.host);
        dest.writeValue(this.full_disk);
        dest.writeValue(this.cpu);
        dest.writeValue(this.disk);
        dest.writeValue(this.memory);
        dest.writeValue(this.full_disk_total);
        dest.writeValue(this.memory_total);
        dest.writeInt(this.traffic_light);
        dest.writeDouble(this.network == null ? 0d : network);
        dest.writeString(this.environment);
        dest.writeString(this.application_ids);
        // Booleans go through one byte each, 1 for true and 0 for false, and the constructor
        // treats any nonzero byte as true.
        dest.writeByte((byte) (this.isFavorite ? 1 : 0));
        dest.writeByte((byte) (this.isHidden ? 1 : 0));
    }

    @Override
    public String getLastReportedAt() {
        // No last-report time is kept for this model, so callers always get null.
        return null;
    }

    protected ServerModel(Parcel in) {
        this.id = in.readLong();
        this.account_id = in.readLong();
        this.name = in.readString();
        this.host = in.readString();
        // readValue restores each metric as it was written, so a metric that was null stays null
        // in a copy built from a Parcel.
        this.full_disk = (Double) in.readValue(Double.class.getClassLoader());
        this.cpu = (Double) in.readValue(Double.class.getClassLoader());
        this.disk = (Double) in.readValue(Double.class.getClassLoader());
        this.memory = (Double) in.readValue(Double.class.getClassLoader());
        this.full_disk_total = (Double) in.readValue(Double.class.getClassLoader());
        this.memory_total = (Double) in.readValue(Double.class.getClassLoader());
        this.traffic_light = in.readInt();
        // Read with readDouble to match the writeDouble in writeToParcel; switching only one side
        // to writeValue or readValue would shift every later field out of place.
        this.network = in.readDouble();
        this.environment = in.readString();
        this.application_ids = in.readString();
        this.isFavorite = in.readByte() != 0;
        this.isHidden = in.readByte() != 0;
    }

    /**
     * Used by Parcel readers to rebuild a ServerModel and to size arrays of them.
     */
    public static final Creator<ServerModel> CREATOR = new Creator<ServerModel>() {
        @Override
        public ServerModel createFromParcel(Parcel source) {
            return new ServerModel(source);
        }

        @Override
        public ServerModel[] newArray(int size) {
            return new ServerModel[size];
        }
    };
}
