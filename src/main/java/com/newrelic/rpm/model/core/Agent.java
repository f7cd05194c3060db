/*
 * Holds an agent's numeric id, name and language and writes them to a Parcel so agents can be
 * handed between screens. The Parcel constructor and writeToParcel share the order id, name,
 * language, and a mismatch would misread every later field.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class Agent implements Parcelable {
    private long id;
    private String name;
    private String language;

    public Agent() {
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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * readLong must come first because writeToParcel puts the long id before the two strings.
     */
    protected Agent(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.language = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 says the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.language);
    }

    public static final Creator<Agent> CREATOR = new Creator<Agent>() {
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
