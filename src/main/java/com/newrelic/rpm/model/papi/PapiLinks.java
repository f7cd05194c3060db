/*
 * Carries three lists of integer ids (servers, application hosts, application instances) and one
 * alert policy integer, and lets Android copy them through a Parcel. The Parcel constructor and
 * writeToParcel must handle the fields in the same order, the three lists first and then the int.
 * CREATOR is what the platform calls to rebuild an instance from that stream.
 */
package com.newrelic.rpm.model.papi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PapiLinks implements Parcelable {
    List<Integer> servers;
    List<Integer> application_hosts;
    List<Integer> application_instances;
    int alert_policy;

    public PapiLinks() {
    }

    /**
     * Each list field gets a new ArrayList before readList fills it, so once this constructor
     * returns every list field is a non-null ArrayList, even though the setters can store null.
     */
    protected PapiLinks(Parcel in) {
        servers = new ArrayList<Integer>();
        in.readList(servers, List.class.getClassLoader());
        application_hosts = new ArrayList<Integer>();
        in.readList(application_hosts, List.class.getClassLoader());
        application_instances = new ArrayList<Integer>();
        in.readList(application_instances, List.class.getClassLoader());
        alert_policy = in.readInt();
    }

    public static final Creator<PapiLinks> CREATOR = new Creator<PapiLinks>() {
        @Override
        public PapiLinks createFromParcel(Parcel in) {
            return new PapiLinks(in);
        }

        @Override
        public PapiLinks[] newArray(int size) {
            return new PapiLinks[size];
        }
    };

    public List<Integer> getServers() {
        return servers;
    }

    public void setServers(List<Integer> servers) {
        this.servers = servers;
    }

    public List<Integer> getApplication_hosts() {
        return application_hosts;
    }

    public void setApplication_hosts(List<Integer> application_hosts) {
        this.application_hosts = application_hosts;
    }

    public List<Integer> getApplication_instances() {
        return application_instances;
    }

    public void setApplication_instances(List<Integer> application_instances) {
        this.application_instances = application_instances;
    }

    public int getAlert_policy() {
        return alert_policy;
    }

    public void setAlert_policy(int alert_policy) {
        this.alert_policy = alert_policy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(servers);
        dest.writeList(application_hosts);
        dest.writeList(application_instances);
        // Must stay last to match the read in the Parcel constructor; moving it before any list
        // would make each read pick up the wrong data.
        dest.writeInt(alert_policy);
    }
}
