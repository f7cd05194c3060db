/*
 * Describes the scope of a query: two lists of RealAgent (hosts and real agent ids) and a language
 * string. CdsMetricRequestBody nests it and writes it into its own parcel with writeParcelable, so
 * this class's write and read orders have to match.
 */
package com.newrelic.rpm.model.cds;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CdsScope implements Parcelable {
    private ArrayList<RealAgent> hosts;
    private ArrayList<RealAgent> real_agent_ids;
    private String language;

    public ArrayList<RealAgent> getHosts() {
        return hosts;
    }

    public void setHosts(ArrayList<RealAgent> hosts) {
        this.hosts = hosts;
    }

    public ArrayList<RealAgent> getReal_agent_ids() {
        return real_agent_ids;
    }

    public void setReal_agent_ids(ArrayList<RealAgent> real_agent_ids) {
        this.real_agent_ids = real_agent_ids;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both lists hold RealAgent and are written back to back. Reversing the read order on only
        // one side would not fail; it would silently swap the hosts with the real agent ids.
        dest.writeTypedList(this.hosts);
        dest.writeTypedList(this.real_agent_ids);
        dest.writeString(this.language);
    }

    public CdsScope() {
    }

    protected CdsScope(Parcel in) {
        // Each RealAgent entry is rebuilt through RealAgent.CREATOR. A null list is written as
        // length -1 and comes back as null.
        this.hosts = in.createTypedArrayList(RealAgent.CREATOR);
        this.real_agent_ids = in.createTypedArrayList(RealAgent.CREATOR);
        this.language = in.readString();
    }

    public static final Parcelable.Creator<CdsScope> CREATOR = new Creator<CdsScope>() {
        @Override
        public CdsScope createFromParcel(Parcel source) {
            return new CdsScope(source);
        }

        @Override
        public CdsScope[] newArray(int size) {
            return new CdsScope[size];
        }
    };
}
