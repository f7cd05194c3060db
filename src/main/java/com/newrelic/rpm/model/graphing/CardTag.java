/*
 * A public, mutable tag that ties a card id to the GraphName it shows and to whether it is
 * visible.
 */
package com.newrelic.rpm.model.graphing;

/**
 * Default tag for cardviews
 *
 */
public class CardTag {

    public GraphName graphName;
    public boolean isVisible;
    public String cardId;
    /**
     * Parameter order differs from field order, since cardId comes first.
     */
    public CardTag(String cardId, GraphName graphName, boolean isVisible){
        this.graphName = graphName;
        this.isVisible = isVisible;
        this.cardId = cardId;
    }
}
