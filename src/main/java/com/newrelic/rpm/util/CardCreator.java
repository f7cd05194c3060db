/*
 * Inflates card layouts from XML and fills them. One card shows a formatted metric value with its
 * label; the other shows expandable text toggled by taps. Each card's tag is set to the GraphName
 * passed in, so the graph name can be read back from the view with getTag(). Text formatting is
 * handed to NRStringUtils.
 */
package com.newrelic.rpm.util;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.view.ExpandableTextView;

/**
 * Programmatically creates card views, tagged with their {@link GraphName}
 */
public class CardCreator {

    /**
     * Creates metric card using the Key/Val values
     */
    public CardView createMetricOnlyCard(Object cardVal, GraphName cardGraphName, Context forContext) {
        LayoutInflater inflater = LayoutInflater.from(forContext);
        // Inflating with a null root and attach=false returns a detached card; the caller must add
        // it to a container.
        CardView mRoot = (CardView) inflater.inflate(R.layout.card_metric, null, false);
        mRoot.setTag(cardGraphName);


        TextView mValText = (TextView) mRoot.findViewById(R.id.card_metric_val);
        TextView mLabel = (TextView) mRoot.findViewById(R.id.card_metric_label);
        // The display string is derived from both the graph name and the raw value, then applied
        // through NRStringUtils rather than with a plain setText.
        NRStringUtils.setCardValString(NRStringUtils.getValueString(cardGraphName, cardVal, forContext), mValText);
        mLabel.setText(NRStringUtils.getLabelString(cardGraphName, forContext));
        return mRoot;
    }


    /**
     * Creates card with an expandable text view, toggled by tapping the text or the indicator
     */
    public CardView createExpandableTextCard(String cardVal, GraphName cardGraphName, Context forContext) {
        LayoutInflater inflater = LayoutInflater.from(forContext);
        CardView mRoot = (CardView) inflater.inflate(R.layout.card_expandable_text, null, false);
        mRoot.setTag(cardGraphName);

        // The view and the indicator are final because the anonymous listener below captures them.
        final ExpandableTextView expandText = (ExpandableTextView) mRoot.findViewById(R.id.card_expand_text);
        NRStringUtils.setServerEnvironmentString(cardVal, expandText);
        final ImageView mIndicator = (ImageView) mRoot.findViewById(R.id.card_expand_indicator);
        // The indicator and the text share one listener, so tapping either one toggles the same
        // expandable view.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandText.toggle(mIndicator);
            }
        };

        mIndicator.setOnClickListener(listener);
        expandText.setOnClickListener(listener);


        // The card is returned unattached.
        return mRoot;
    }
}
