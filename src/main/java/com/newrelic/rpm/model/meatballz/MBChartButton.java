/*
 * Holds a label, an int color and a visible flag; the no-argument constructor leaves label null,
 * color 0 and visible false, while the three-argument one sets all three at once.
 */
package com.newrelic.rpm.model.meatballz;


// Written from its callers in the older activities (the tree holds no source for it).
public class MBChartButton {
    private String label;
    private int color;
    private boolean visible;

    public MBChartButton() {
    }

    public MBChartButton(String label, int color, boolean visible) {
        this.label = label;
        this.color = color;
        this.visible = visible;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Changes only the stored flag; nothing here reacts to the change.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
