/*
 * Builds the legend buttons that toggle a graph's lines: one button per metric in the map, each
 * with a colored circle and a ButtonTag, laid out in an upper row and, past a width limit, a lower
 * row inside the parent. Returns the tags in the order the buttons were added, so callers can
 * match tag indexes to buttons.
 */
package com.newrelic.rpm.util.transactions;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.graphing.ButtonTag;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.interfaces.MetricHolder;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.util.graph.MPChartUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NRTransactionGraphUtils {


    /**
     * Add the buttons used to show/hide graph lines
     *
     * @param graphParent The layout to receive the new buttons
     * @param buttonColorHash the buttons we have to use
     * @param clickListener
     */
    public static ArrayList<ButtonTag> addButtons(GraphName graphName, LinearLayout graphParent, HashMap<String, ? extends MetricHolder> buttonColorHash, View.OnClickListener clickListener) {


        // Stays empty and is still returned when the map or the parent is null.
        ArrayList<ButtonTag> arrayList = new ArrayList<>();

        if (buttonColorHash != null && graphParent != null) {


            List<String> names = new ArrayList<>(buttonColorHash.keySet());

            // The names come from a HashMap, so their order is not defined; reversing only flips
            // that order, it does not sort it.
            Collections.reverse(names);

            graphParent.setVisibility(View.VISIBLE);

            LayoutInflater inflater = LayoutInflater.from(graphParent.getContext());
            LinearLayout upperButtons = (LinearLayout) graphParent.findViewById(R.id.graph_button_upper);
            LinearLayout lowerButtons = (LinearLayout) graphParent.findViewById(R.id.graph_button_lower);

            upperButtons.removeAllViews();
            lowerButtons.removeAllViews();

            // The size counts every key, including "annotations". Four or five keys get two upper
            // buttons, and any other count gets three.
            int wide = 3;

            switch(names.size()){
                case 4:
                case 5:
                    wide = 2;
                    break;
            }


            // A single line is never toggleable, so its button gets no click listener.
            boolean clickable = names.size() > 1;
            int i = 0;



            MetricHolder holder;
            LinearLayout.LayoutParams size;
            String hex;
            boolean upper = true; // where they all start
            int counter = 0;


            for (String name : names) {

                // The "annotations" entry gets no button, no tag and no index, so i counts only
                // real buttons.
                if(!name.equals("annotations")){
                    holder = buttonColorHash.get(name);

                    TextView button = (TextView) inflater.inflate(R.layout.view_chart_button, null, false);

                    button.setSelected(true);

                    size = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                    size.weight = 1f;
                    size.gravity = 53;
                    size.setMargins(6, 6, 6, 6);
                    button.setLayoutParams(size);

                    // A missing color gets a random one, and a bare hex value gets a '#' prefix so
                    // it can be parsed as a color string.
                    hex = holder.getMetadata().getColor() == null ? NRUtils.getRandomColor() : holder.getMetadata().getColor();
                    if (!hex.startsWith("#")){
                        hex = "#" + hex;
                    }

                    int dimen = (int) graphParent.getContext().getResources().getDimension(R.dimen.dia_legend_circle);

                    Drawable circle = MPChartUtils.drawCircle(dimen, dimen, hex);

                    button.setCompoundDrawablesWithIntrinsicBounds(circle, null, null, null);

                    ButtonTag tag = new ButtonTag(true, holder.getName(), i, graphName, name);
                    button.setTag(tag);
                    button.setText(holder.getMetadata().getUi_name());

                    i++;

                    if (clickable) {
                        button.setOnClickListener(clickListener);
                    }

                    arrayList.add(tag);

                    // The first wide buttons go upper. With wide = 3, the counter reaches 3 on the
                    // third button and the fourth resets it. Once upper is false it never becomes
                    // true again, so every later button goes lower.
                    if (counter < wide) {
                        counter++;
                    } else {
                        counter = 0;
                        upper = false;
                    }

                    // The lower row stays hidden until a button lands in it.
                    if (upper) {
                        lowerButtons.setVisibility(View.GONE);
                        upperButtons.addView(button);
                    } else {
                        lowerButtons.setVisibility(View.VISIBLE);
                        lowerButtons.addView(button);
                    }

                }
            }

        }

        // Runs even when the map is null, so the parent still redraws.
        if (graphParent != null) {
            graphParent.invalidate();
        }

        return arrayList;
    }

}
