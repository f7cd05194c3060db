/*
 * Holds one alertable target's summary: six identifying strings and a map of statuses keyed by
 * integer. It has no logic, and each getter returns the stored reference itself, so changes a
 * caller makes to the returned map show up in this object.
 */
package com.newrelic.rpm.model.hawthorn;

import java.util.HashMap;

public class HawthornAlertableSummary {

    /**
     * Declared as HashMap rather than Map, so the setter accepts only HashMap instances. Keys are
     * Integer, and HashMap allows a null key.
     */
    private HashMap<Integer,HawthornStatus> statuses;
    /**
     * Ids here are strings, unlike the long ids in HawthornHealthStatus, so matching the two needs
     * a conversion.
     */
    private String target_id;
    private String target_instance_id;
    private String target_product;
    private String target_type;
    private String alertable_type;
    private String external_id;

    public HashMap<Integer, HawthornStatus> getStatuses() {
        return statuses;
    }

    public void setStatuses(HashMap<Integer, HawthornStatus> statuses) {
        this.statuses = statuses;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getTarget_instance_id() {
        return target_instance_id;
    }

    public void setTarget_instance_id(String target_instance_id) {
        this.target_instance_id = target_instance_id;
    }

    public String getTarget_product() {
        return target_product;
    }

    public void setTarget_product(String target_product) {
        this.target_product = target_product;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public String getAlertable_type() {
        return alertable_type;
    }

    public void setAlertable_type(String alertable_type) {
        this.alertable_type = alertable_type;
    }

    public String getExternal_id() {
        return external_id;
    }

    public void setExternal_id(String external_id) {
        this.external_id = external_id;
    }
}
