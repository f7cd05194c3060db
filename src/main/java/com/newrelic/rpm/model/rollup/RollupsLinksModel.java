/*
 * Holds three sets of numeric ids, named applications, servers and monitors, and flattens them
 * into an Android Parcel as Serializables in that fixed order. A default-constructed instance has
 * all three sets null.
 */
package com.newrelic.rpm.model.rollup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

/**
 * Model that represents the links for the rollups object
 */
public class RollupsLinksModel implements Parcelable {
    private HashSet<Long> applications;
    private HashSet<Long> servers;
    private HashSet<Long> monitors;

    public RollupsLinksModel() {
    }

    RollupsLinksModel(Parcel in) {
        // Each unchecked cast relies on writeToParcel having stored a HashSet at the same
        // position. A set that was null when written reads back as null.
        applications = (HashSet<Long>) in.readSerializable();
        servers = (HashSet<Long>) in.readSerializable();
        monitors = (HashSet<Long>) in.readSerializable();
    }

    public static final Creator<RollupsLinksModel> CREATOR = new RollupsLinksModelCreator();

    public HashSet<Long> getApplications() {
        return applications;
    }

    public void setApplications(HashSet<Long> applications) {
        this.applications = applications;
    }

    public HashSet<Long> getServers() {
        return servers;
    }

    public void setServers(HashSet<Long> servers) {
        this.servers = servers;
    }

    public HashSet<Long> getMonitors() {
        return monitors;
    }

    public void setMonitors(HashSet<Long> monitors) {
        this.monitors = monitors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(applications);
        dest.writeSerializable(servers);
        dest.writeSerializable(monitors);
    }

    @Override
    public String toString() {
        // Only applications and servers are printed; monitors does not appear in this text.
        final StringBuffer sb = new StringBuffer("RollupsLinksModel{");
        sb.append("applications=").append(applications);
        sb.append(", servers=").append(servers);
        sb.append('}');
        return sb.toString();
    }
}
