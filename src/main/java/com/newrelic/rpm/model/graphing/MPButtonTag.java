/*
 * A mutable tag for a button that records its insert order, visibility, key, graph and color. Its
 * identity depends only on the key.
 */
package com.newrelic.rpm.model.graphing;

/**
 * Tag that is added to the buttons in the Multi Page Metric fragment.
 *
 */
public class MPButtonTag  {
    private int index;
    private boolean shouldBeVisible;
    private String key;
    private GraphName graphname;
    private String color;

    public MPButtonTag(int insertOrder, boolean visible, String key, GraphName name, String color) {
        this.index = insertOrder;
        this.shouldBeVisible = visible;
        this.key = key;
        this.graphname = name;
        this.color = color;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean shouldBeVisible() {
        return shouldBeVisible;
    }

    public void setShouldBeVisible(boolean shouldBeVisible) {
        this.shouldBeVisible = shouldBeVisible;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public GraphName getGraphname() {
        return graphname;
    }

    public void setGraphname(GraphName graphname) {
        this.graphname = graphname;
    }

    public String getColor() {
        return color;
    }

    /**
     * Two tags with key "cpu" are equal even if their index, color or visibility differ, so a
     * HashSet keeps only the first one added.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain MPButtonTag.
        if (o == null || this.getClass() != o.getClass()) return false;

        MPButtonTag tag = (MPButtonTag) o;

        // key must be non-null here and in hashCode, otherwise a NullPointerException is thrown.
        return key.equals(tag.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
