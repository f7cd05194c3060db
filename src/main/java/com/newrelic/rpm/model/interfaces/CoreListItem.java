package com.newrelic.rpm.model.interfaces;

import android.os.Parcelable;

/**
 * A core list item is anything that represents a rendered item in a query response list
 * that shows it's current health status and has a canned value based on the context of the screen we are on
 */
public interface CoreListItem extends Parcelable, CoreReportingItem {

    /**
     * getter for id
     * @return
     */
    public long getId();

    /**
     * getter for isFavorite
     * @return
     */
    public boolean isFavorite();

    /**
     * getter for health status label
     * @return
     */
    public String getHealthStatusString();

    /**
     * getter for health status integer
     * @return
     */
    public int getStatus();

    /**
     * getter for host; can return null if not set
     * @return
     */
    public String getHostName();

    /**
     * getter for name
     * @return
     */
    public String getName();

    /**
     * getter for these in cased order
     * @return
     */
    public Object getFirstMetric();

    /**
     * getter for these in cased order
     * @return
     */
    public Object getSecondMetric();

    /**
     * getter for these in cased order
     * @return
     */
    public Object getThirdMetric();

    /**
     * getter for these in cased order
     * @return
     */
    public Object getFourthMetric();

    /**
     * getter for these in cased order
     * @return
     */
    public Object getFifthMetric();

    /**
     * returns whether this item has data
     * @return
     */
    public boolean hasData();

    /**
     * getter for bit showing whether or not this has been hidden
     * @return
     */
    public boolean isHidden();
}
