package com.newrelic.rpm.model.interfaces;

/**
 * A core reporting item is anything that represents something that has reported in
 * that shows it's "last reported" string at varying times across the implementing objects origin
 */
public interface CoreReportingItem {

    /**
     * getter for last reported at
     * @return
     */
    public String getLastReportedAt();
}
