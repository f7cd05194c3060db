/*
 * Holds one notification's values (id, text, state, count, title and summary text) as plain fields
 * with getters and setters. It is not Parcelable, so it cannot go into a Bundle or Intent as it
 * stands.
 */
package com.newrelic.rpm.model;


// Written from its callers in the older activities (the tree holds no source for it).
public class NRNotification {
    private long id;
    private String text;
    private String state;
    private int count;
    private String title;
    private String summaryText;

    /**
     * Strings start null, and id and count start at 0, until a setter runs.
     */
    public NRNotification() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }
}
