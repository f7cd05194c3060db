/*
 * Describes the device behind a crash occurrence and flattens it into an Android Parcel. Its only
 * constructor rebuilds an instance from a Parcel, reading fields in the same order writeToParcel
 * writes them, and CrashDeviceCreator, exposed as CREATOR, calls it. The disk_available list is
 * preceded by a flag byte so a null list and a present list can be told apart.
 */
package com.newrelic.rpm.model.crash;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CrashDevice implements Parcelable {
    private String name;
    /**
     * The only int field, parcelled with writeInt and readInt between name and orientation.
     */
    private int memory_usage;
    private String orientation;
    private String network_status;
    /**
     * List of Long values; it may be null, which is encoded as a single 0x00 byte in the parcel.
     */
    private List<Long> disk_available;
    private String os_version;
    private String os_build;
    private String architecture;
    private String model_number;
    private String screen_resolution;
    private String uuid;
    private String runtime;

    /**
     * Protected, so it is reachable from this package, including CrashDeviceCreator, and from
     * subclasses; it must follow writeToParcel's order field by field, or each later string is
     * read from the wrong position.
     */
    protected CrashDevice(Parcel in) {
        name = in.readString();
        memory_usage = in.readInt();
        orientation = in.readString();
        network_status = in.readString();
        // A 0x01 flag means a list follows and is read into a fresh ArrayList; any other byte
        // leaves disk_available null.
        if (in.readByte() == 0x01) {
            disk_available = new ArrayList<Long>();
            in.readList(disk_available, Long.class.getClassLoader());
        } else {
            disk_available = null;
        }
        os_version = in.readString();
        os_build = in.readString();
        architecture = in.readString();
        model_number = in.readString();
        screen_resolution = in.readString();
        uuid = in.readString();
        runtime = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMemory_usage() {
        return memory_usage;
    }

    public void setMemory_usage(int memory_usage) {
        this.memory_usage = memory_usage;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getNetwork_status() {
        return network_status;
    }

    public void setNetwork_status(String network_status) {
        this.network_status = network_status;
    }

    public List<Long> getDisk_available() {
        return disk_available;
    }

    public void setDisk_available(List<Long> disk_available) {
        this.disk_available = disk_available;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getOs_build() {
        return os_build;
    }

    public void setOs_build(String os_build) {
        this.os_build = os_build;
    }

    public String getArchitecture() {
        return architecture;
    }

    public void setArchitecture(String architecture) {
        this.architecture = architecture;
    }

    public String getModel_number() {
        return model_number;
    }

    public void setModel_number(String model_number) {
        this.model_number = model_number;
    }

    public String getScreen_resolution() {
        return screen_resolution;
    }

    public void setScreen_resolution(String screen_resolution) {
        this.screen_resolution = screen_resolution;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the wire format: the strings and the int in declaration order, with disk_available
     * preceded by its flag. For example disk_available = [100, 200] writes 0x01 and then the list,
     * while null writes 0x00 and nothing more.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(memory_usage);
        dest.writeString(orientation);
        dest.writeString(network_status);
        if (disk_available == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(disk_available);
        }
        dest.writeString(os_version);
        dest.writeString(os_build);
        dest.writeString(architecture);
        dest.writeString(model_number);
        dest.writeString(screen_resolution);
        dest.writeString(uuid);
        dest.writeString(runtime);
    }

    /**
     * Static field that Android looks up by name to recreate CrashDevice from a Parcel.
     */
    public static final Parcelable.Creator<CrashDevice> CREATOR = new CrashDeviceCreator();
}
