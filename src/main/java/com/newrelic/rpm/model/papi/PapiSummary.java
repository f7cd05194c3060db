/*
 * Stores a flat set of metric values that several entity types read from, together with an id, a
 * name, a metric label and two nested objects, PSThreshold and PSValues. PapiServer reads cpu,
 * disk_io, memory and fullest_disk. PapiMobile reads response_time, calls_per_session,
 * launch_count, error_rate and failed_call_rate. Fields that are never set keep Java defaults: 0
 * for numbers and null for strings and objects. The Parcel constructor and writeToParcel move all
 * 27 fields in one fixed order, so both must change together.
 */
package com.newrelic.rpm.model.papi;

import android.os.Parcel;
import android.os.Parcelable;

public class PapiSummary implements Parcelable {
    /**
     * Doubles, ints and longs are mixed below; each must be parcelled with the read and write
     * methods of its own type.
     */
    private double response_time, throughput, error_rate, apdex_target, apdex_score;
    /**
     * These counts are ints, whereas the counts further down are longs.
     */
    private int host_count, instance_count, concurrent_instance_count;
    private double cpu, cpu_stolen, disk_io, memory;
    private long memory_used, memory_total;
    private double fullest_disk;
    private long fullest_disk_free;
    /**
     * launch_count is a long; PapiMobile returns it boxed as a Long for its third metric.
     */
    private long active_users, launch_count;
    private double calls_per_session, interaction_time, failed_call_rate;
    private double remote_error_rate;
    private long id;
    private String name, metric;

    /**
     * Nested objects that stay null unless they are set or read from a Parcel that held them.
     */
    private PSThreshold thresholds;
    private PSValues values;

    public PapiSummary() {
    }

    /**
     * Reads 27 values in the exact order writeToParcel writes them. Reading one value at the wrong
     * width, such as readInt for a double, shifts every later read, so all the following fields
     * come back wrong.
     */
    protected PapiSummary(Parcel in) {
        response_time = in.readDouble();
        throughput = in.readDouble();
        error_rate = in.readDouble();
        apdex_target = in.readDouble();
        apdex_score = in.readDouble();
        // The three counts are ints, read with readInt to match writeInt.
        host_count = in.readInt();
        instance_count = in.readInt();
        concurrent_instance_count = in.readInt();
        cpu = in.readDouble();
        cpu_stolen = in.readDouble();
        disk_io = in.readDouble();
        memory = in.readDouble();
        // memory_used and memory_total are longs, unlike memory just above, which is a double.
        memory_used = in.readLong();
        memory_total = in.readLong();
        fullest_disk = in.readDouble();
        fullest_disk_free = in.readLong();
        active_users = in.readLong();
        launch_count = in.readLong();
        calls_per_session = in.readDouble();
        interaction_time = in.readDouble();
        failed_call_rate = in.readDouble();
        remote_error_rate = in.readDouble();
        id = in.readLong();
        // Strings may be null; a null string written to a Parcel reads back as null.
        name = in.readString();
        metric = in.readString();
        // Each nested object is read with its own class's loader so its CREATOR can be found.
        thresholds = in.readParcelable(PSThreshold.class.getClassLoader());
        values = in.readParcelable(PSValues.class.getClassLoader());
    }

    public static final Creator<PapiSummary> CREATOR = new Creator<PapiSummary>() {
        @Override
        public PapiSummary createFromParcel(Parcel in) {
            return new PapiSummary(in);
        }

        @Override
        public PapiSummary[] newArray(int size) {
            return new PapiSummary[size];
        }
    };

    /**
     * Read by PapiMobile as its first metric.
     */
    public double getResponse_time() {
        return response_time;
    }

    public void setResponse_time(double response_time) {
        this.response_time = response_time;
    }

    public double getThroughput() {
        return throughput;
    }

    public void setThroughput(double throughput) {
        this.throughput = throughput;
    }

    /**
     * Read by PapiMobile as its fourth metric.
     */
    public double getError_rate() {
        return error_rate;
    }

    public void setError_rate(double error_rate) {
        this.error_rate = error_rate;
    }

    public double getApdex_target() {
        return apdex_target;
    }

    public void setApdex_target(double apdex_target) {
        this.apdex_target = apdex_target;
    }

    public double getApdex_score() {
        return apdex_score;
    }

    public void setApdex_score(double apdex_score) {
        this.apdex_score = apdex_score;
    }

    public int getHost_count() {
        return host_count;
    }

    public void setHost_count(int host_count) {
        this.host_count = host_count;
    }

    public int getInstance_count() {
        return instance_count;
    }

    public void setInstance_count(int instance_count) {
        this.instance_count = instance_count;
    }

    public int getConcurrent_instance_count() {
        return concurrent_instance_count;
    }

    public void setConcurrent_instance_count(int concurrent_instance_count) {
        this.concurrent_instance_count = concurrent_instance_count;
    }

    /**
     * Read by PapiServer as its first metric, but only while the server is reporting.
     */
    public double getCpu() {
        return cpu;
    }

    public void setCpu(double cpu) {
        this.cpu = cpu;
    }

    public double getCpu_stolen() {
        return cpu_stolen;
    }

    public void setCpu_stolen(double cpu_stolen) {
        this.cpu_stolen = cpu_stolen;
    }

    /**
     * Read by PapiServer as its second metric.
     */
    public double getDisk_io() {
        return disk_io;
    }

    public void setDisk_io(double disk_io) {
        this.disk_io = disk_io;
    }

    /**
     * Read by PapiServer as its third metric.
     */
    public double getMemory() {
        return memory;
    }

    public void setMemory(double memory) {
        this.memory = memory;
    }

    public long getMemory_used() {
        return memory_used;
    }

    public void setMemory_used(long memory_used) {
        this.memory_used = memory_used;
    }

    public long getMemory_total() {
        return memory_total;
    }

    public void setMemory_total(long memory_total) {
        this.memory_total = memory_total;
    }

    /**
     * Read by PapiServer as its fourth metric.
     */
    public double getFullest_disk() {
        return fullest_disk;
    }

    public void setFullest_disk(double fullest_disk) {
        this.fullest_disk = fullest_disk;
    }

    public long getFullest_disk_free() {
        return fullest_disk_free;
    }

    public void setFullest_disk_free(long fullest_disk_free) {
        this.fullest_disk_free = fullest_disk_free;
    }

    public long getActive_users() {
        return active_users;
    }

    public void setActive_users(long active_users) {
        this.active_users = active_users;
    }

    /**
     * Read by PapiMobile as its second metric.
     */
    public double getCalls_per_session() {
        return calls_per_session;
    }

    public void setCalls_per_session(double calls_per_session) {
        this.calls_per_session = calls_per_session;
    }

    public double getInteraction_time() {
        return interaction_time;
    }

    public void setInteraction_time(double interaction_time) {
        this.interaction_time = interaction_time;
    }

    /**
     * Read by PapiMobile as its fifth metric.
     */
    public double getFailed_call_rate() {
        return failed_call_rate;
    }

    public void setFailed_call_rate(double failed_call_rate) {
        this.failed_call_rate = failed_call_rate;
    }

    public double getRemote_error_rate() {
        return remote_error_rate;
    }

    public void setRemote_error_rate(double remote_error_rate) {
        this.remote_error_rate = remote_error_rate;
    }

    public PSValues getValues() {
        return values;
    }

    public void setValues(PSValues values) {
        this.values = values;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMetric() {
        return metric;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public PSThreshold getThresholds() {
        return thresholds;
    }

    public void setThresholds(PSThreshold thresholds) {
        this.thresholds = thresholds;
    }

    /**
     * Read by PapiMobile as its third metric, where it is boxed as a Long rather than widened to a
     * double.
     */
    public long getLaunch_count() {
        return launch_count;
    }

    public void setLaunch_count(long launch_count) {
        this.launch_count = launch_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and widths here define the Parcel layout the constructor reads back; keep both
        // lists in step.
        dest.writeDouble(response_time);
        dest.writeDouble(throughput);
        dest.writeDouble(error_rate);
        dest.writeDouble(apdex_target);
        dest.writeDouble(apdex_score);
        dest.writeInt(host_count);
        dest.writeInt(instance_count);
        dest.writeInt(concurrent_instance_count);
        dest.writeDouble(cpu);
        dest.writeDouble(cpu_stolen);
        dest.writeDouble(disk_io);
        dest.writeDouble(memory);
        dest.writeLong(memory_used);
        dest.writeLong(memory_total);
        dest.writeDouble(fullest_disk);
        dest.writeLong(fullest_disk_free);
        dest.writeLong(active_users);
        dest.writeLong(launch_count);
        dest.writeDouble(calls_per_session);
        dest.writeDouble(interaction_time);
        dest.writeDouble(failed_call_rate);
        dest.writeDouble(remote_error_rate);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(metric);
        // Nested objects go last and are written with flags 0, matching the final two reads of the
        // constructor.
        dest.writeParcelable(thresholds, 0);
        dest.writeParcelable(values, 0);
    }
}
