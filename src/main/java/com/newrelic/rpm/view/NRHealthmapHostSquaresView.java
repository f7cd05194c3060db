/*
 * Draws a heading naming how many secondary entities a healthmap entity has, with a row of colored
 * squares beneath it, one per entity state. setSquares stores the entity, builds the paints,
 * converts dp and sp sizes to pixels for the current density, picks the heading text and
 * invalidates. draw then lays the squares left to right until the view width is used, and
 * onSizeChanged supplies that width.
 */
package com.newrelic.rpm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.newrelic.rpm.model.healthmap.HealthmapEntity;

public class NRHealthmapHostSquaresView extends View {

    HealthmapEntity entity;
    Paint squarePaint;
    Paint textPaint;

    int hostCount = 0;
    int squareSize;
    int squareMargin;
    int leftMargin;
    /**
     * Running x position of the next square; draw resets it to leftMargin on every pass.
     */
    int squareStart;
    int textTopMargin;
    int squareTopStart;
    String hostString;
    String level;
    /**
     * Width in pixels from onSizeChanged; it stays 0 until layout, so no squares fit before then.
     */
    int width;
    int hostIndex;


    public NRHealthmapHostSquaresView(Context context) {
        super(context);
    }

    public NRHealthmapHostSquaresView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NRHealthmapHostSquaresView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSquares(HealthmapEntity entity) {

        this.entity = entity;

        squarePaint = new Paint();

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#5F5C5D"));

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

        // dp values are scaled by display density, e.g. 20dp becomes 40px at a density of 2.0; the
        // int cast truncates fractions.
        squareSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);
        squareMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dm);
        leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);
        squareStart = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);
        textTopMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        squareTopStart = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, dm);

        hostCount = entity.getSecondaryEntities().getOverallTotal();

        //determine text message
        switch (hostCount) {
            case 0:
                hostString = "No reporting " + entity.getSecondaryEntities().getType().toLowerCase();
                break;
            case 1:
                hostString = "Related " + entity.getSecondaryEntities().getType().toLowerCase() + " (1)";
                break;
            default:
                hostString = "Related " + entity.getSecondaryEntities().getType().toLowerCase() + "s (" + String.valueOf(hostCount) + ")";
                break;
        }

        // Requests a redraw so the new entity appears.
        this.invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        //We can't draw if we haven't gotten new data yet.
        if (entity != null) {

            squareStart = leftMargin;

            canvas.drawText(hostString, leftMargin, textTopMargin, textPaint);

            // A square is drawn only while it plus a right margin fits the width; with 40px
            // squares, 10px gaps, a 20px left margin and a 300px width, squares start at 20, 80,
            // 140 and 200, and the next at 260 would reach 320, so four are drawn.
            for (hostIndex = 0; hostIndex < hostCount && squareStart + squareSize + leftMargin < width; hostIndex++) {
                level =
                        entity.getSecondaryEntities().getEntities()
                                .get(hostIndex).getStatus().getState();
                // State strings other than the five listed fall back to light gray.
                switch (level) {
                    case "NOT_REPORTING":
                        squarePaint.setColor(Color.parseColor("#D4E3BF"));
                        break;
                    case "OK":
                        squarePaint.setColor(Color.parseColor("#9EC372"));
                        break;
                    case "WARNING":
                        squarePaint.setColor(Color.parseColor("#FBB85D"));
                        break;
                    case "CRITICAL":
                        squarePaint.setColor(Color.parseColor("#D75968"));
                        break;
                    case "NO_POLICY":
                        squarePaint.setColor(Color.parseColor("#7f8c8d"));
                        break;
                    default:
                        squarePaint.setColor(Color.LTGRAY);
                        break;
                }

                canvas.drawRect(squareStart, squareTopStart, squareStart + squareSize, squareTopStart + squareSize, squarePaint);

                // Advances by the square width plus a margin on each side.
                squareStart += squareSize + squareMargin + squareMargin;
            }
        }
    }

    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);

        this.width = xNew;
    }

}
