package com.newrelic.rpm.model;


// Written from its callers in the older activities (the tree holds no source for it).
public class NRProduct {
    private int id;
    private String name;
    private int color;
    private int theme;

    public NRProduct() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

}
