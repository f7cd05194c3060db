package com.newrelic.rpm.model.synthetics;

import java.util.HashSet;

// Written from its callers in the older activities (the tree holds no source for it).
public class SyntheticsLabel {
    private String type;
    private String value;
    private HashSet<Long> entities;

    public SyntheticsLabel() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public HashSet<Long> getEntities() {
        return entities;
    }

    public void setEntities(HashSet<Long> entities) {
        this.entities = entities;
    }

}
