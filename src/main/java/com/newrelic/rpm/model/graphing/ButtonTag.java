package com.newrelic.rpm.model.graphing;

/**
 * Untility class that is used for holding all the data related to a button in a list. it is used to load the corresponding
 * views and models needed to do the work
 *
 */
public class ButtonTag {
    private boolean isChecked;
    private String name;
    private int index;
    private GraphName graphName;
    private String key;

    /**
     * Sets key to an empty string rather than null, so getKey on a tag built here is never null.
     */
    public ButtonTag(boolean isChecked, String name, int index, GraphName graphName){
        this.isChecked = isChecked;
        this.name = name;
        this.index = index;
        this.graphName = graphName;
        this.key = "";
    }

    public ButtonTag(boolean isChecked, String name, int index, GraphName graphName, String key){
        this.isChecked = isChecked;
        this.name = name;
        this.index = index;
        this.graphName = graphName;
        this.key = key;
    }

    public boolean isChecked(){
        return isChecked;
    }
    /**
     * Only the checked state and the graph name can change after construction. Name, index and key
     * stay fixed.
     */
    public void setChecked(boolean isChecked){
        this.isChecked = isChecked;
    }

    public String getName(){
        return name;
    }
    public int getIndex() {
        return index;
    }
    public GraphName getGraphName() {
        return graphName;
    }

    public void setGraphName(GraphName graphName) {
        this.graphName = graphName;
    }

    public String getKey() {
        return key;
    }

}
