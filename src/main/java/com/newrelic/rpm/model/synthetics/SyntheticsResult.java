package com.newrelic.rpm.model.synthetics;

/**
 * Basic pojo, based on Google's GSON lib
 * This class holds result metadata and a screenshot
 */
public class SyntheticsResult {

    /**
     * Package-private, unlike screenshot. Gson fills both by field name whatever their access, and
     * either stays null when its key is absent.
     */
    SyntheticsResultMetaData metadata;
    private String screenshot;

    public SyntheticsResultMetaData getMetadata() {
        return metadata;
    }

    public void setMetadata(SyntheticsResultMetaData metadata) {
        this.metadata = metadata;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }
}
