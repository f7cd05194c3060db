/*
 * Holds an agent's name, language and list of RealAgent entries, and implements Parcelable. The
 * list is written as a typed list after the two strings, and it is rebuilt through
 * RealAgent.CREATOR.
 */
package com.newrelic.rpm.model.cds;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Agent implements Parcelable{
    private String name;
    private ArrayList<RealAgent> realAgents;
    private String language;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter and setter use the name real_agents, but both go to the realAgents field.
     */
    public ArrayList<RealAgent> getReal_agents() {
        return realAgents;
    }

    public void setReal_agents(ArrayList<RealAgent> real_agents) {
        this.realAgents = real_agents;
    }
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Agent(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is name, language, then list, and it must match the Parcel constructor. A
        // null list is written as length -1 and comes back as null from createTypedArrayList.
        dest.writeString(this.name);
        dest.writeString(this.language);
        dest.writeTypedList(this.realAgents);
    }

    protected Agent(Parcel in) {
        this.name = in.readString();
        this.language = in.readString();
        this.realAgents = in.createTypedArrayList(RealAgent.CREATOR);
    }

    public static final Parcelable.Creator<Agent> CREATOR = new Creator<Agent>() {
        @Override
        public Agent createFromParcel(Parcel source) {
            return new Agent(source);
        }

        @Override
        public Agent[] newArray(int size) {
            return new Agent[size];
        }
    };
}
