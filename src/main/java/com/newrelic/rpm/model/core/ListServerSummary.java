/*
 * Holds one server's summary figures as doubles (CPU, stolen CPU, disk I/O, memory and the fullest
 * disk) and moves them through a Parcel. writeToParcel and the Parcel constructor agree on one
 * order of eight doubles, which differs from the order the fields are declared in.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ListServerSummary implements Parcelable {

    private double cpu;
    private double cpu_stolen;
    private double disk_io;
    /**
     * The only long field here. It has no accessor and is neither written to nor read from the
     * parcel, so an instance rebuilt from a Parcel holds 0.
     */
    private long fullest_used;
    private double fullest_disk;
    private double fullest_disk_free;
    private double memory;
    private double memory_used;
    private double memory_total;

    /**
     * Every figure starts at 0.0 until set; nothing here checks ranges or units.
     */
    public ListServerSummary() {}

    public double getDisk_io() {
        return disk_io;
    }

    public void setDisk_io(double disk_io) {
        this.disk_io = disk_io;
    }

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

    public double getMemory() {
        return memory;
    }

    public void setMemory(double memory) {
        this.memory = memory;
    }

    public double getMemory_used() {
        return memory_used;
    }

    public void setMemory_used(double memory_used) {
        this.memory_used = memory_used;
    }

    public double getMemory_total() {
        return memory_total;
    }

    public void setMemory_total(double memory_total) {
        this.memory_total = memory_total;
    }

    public double getFullest_disk() {
        return fullest_disk;
    }

    public void setFullest_disk(double fullest_disk) {
        this.fullest_disk = fullest_disk;
    }

    public double getFullest_disk_free() {
        return fullest_disk_free;
    }

    public void setFullest_disk_free(double fullest_disk_free) {
        this.fullest_disk_free = fullest_disk_free;
    }

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is cpu, cpu_stolen, disk_io, memory, memory_used, memory_total, fullest_disk,
        // fullest_disk_free. The reader below must follow it exactly, because swapping two lines
        // would silently swap the two values.
        dest.writeDouble(cpu);
        dest.writeDouble(cpu_stolen);
        dest.writeDouble(disk_io);
        dest.writeDouble(memory);
        dest.writeDouble(memory_used);
        dest.writeDouble(memory_total);
        dest.writeDouble(fullest_disk);
        dest.writeDouble(fullest_disk_free);
    }

    ListServerSummary(Parcel in) {
        cpu = in.readDouble();
        cpu_stolen = in.readDouble();
        disk_io = in.readDouble();
        memory = in.readDouble();
        memory_used = in.readDouble();
        memory_total = in.readDouble();
        fullest_disk = in.readDouble();
        fullest_disk_free = in.readDouble();
    }

    /**
     * The framework finds this field by its name; newArray returns an array of nulls of the given
     * size.
     */
    public static final Parcelable.Creator<ListServerSummary> CREATOR = new Parcelable.Creator<ListServerSummary>() {
        public ListServerSummary createFromParcel(Parcel in) {
            return new ListServerSummary(in);
        }

        public ListServerSummary[] newArray(int size) {
            return new ListServerSummary[size];
        }
    };
}
