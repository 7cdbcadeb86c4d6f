/*
 * Builds an achartengine chart view from one list of x values and one list of y values. Two series
 * are filled from the same points: the first keeps only points whose y is nonzero, and the second
 * keeps every point. Each series gets its own renderer. A y-axis ceiling is computed from the
 * largest y value and passed to the renderer. The dataset, renderer and two title strings then go
 * into the chart object that the returned view wraps.
 */
package com.seltavio.situps;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.seltavio.common.DisplayUtils;
import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import java.util.List;

import org.achartengine.b.b;

public final class ChartViewBuilder {

    private Context context;

    public ChartViewBuilder(Context context) {
        this.context = context;
    }

    /**
     * Only x.get(0) and values.get(0) are read, so both outer lists must be non-empty.
     * values.get(0) must be at least as long as x.get(0), or get(k) throws
     * IndexOutOfBoundsException. A null y element throws NullPointerException when it is unboxed.
     */
    public final View buildChart(List<List<Double>> x, List<List<Double>> values,
                           boolean fixedYRange) {

        b dataset = new b();
        org.achartengine.b.c goalSeries = new org.achartengine.b.c("");
        List<Double> xValues = x.get(0);
        List<Double> yValues = values.get(0);
        int seriesLength = xValues.size();
        for (int k = 0; k < seriesLength; ++k) {
            // The != 0 test unboxes the Double, so 0.0 points are dropped from this series but
            // still appear in the next one.
            if (yValues.get(k) != 0){
                goalSeries.a(xValues.get(k), yValues.get(k));
            }
        }
        dataset.a(goalSeries);
        org.achartengine.b.c recordSeries = new org.achartengine.b.c("");
        for (int k = 0; k < seriesLength; ++k) {
            recordSeries.a(xValues.get(k), yValues.get(k));
        }
        dataset.a(recordSeries);

        org.achartengine.c.d renderer = new org.achartengine.c.d();
        org.achartengine.c.f goalRenderer = new org.achartengine.c.f();
        goalRenderer.a(0xFF00C5FF);
        goalRenderer.a(org.achartengine.a.j.CIRCLE);
        goalRenderer.r();
        goalRenderer.a(context.getResources().getDimension(R.dimen.chart_spacing_size) - 1.0f);

        renderer.a(goalRenderer);
        org.achartengine.c.f pointRenderer = new org.achartengine.c.f();
        pointRenderer.a(0x3300C5FF);
        renderer.a(pointRenderer);
        // This is the same list as yValues, so the axis ceiling follows the plotted values.
        List<Double> recordMax = values.get(0);
        double maxGoalSize = 105;
        // Starting from 0 means an all-zero or all-negative list leaves max at 0, which then takes
        // the 105 default.
        double max = 0;
        for (int i = 0; i < recordMax.size(); i++) {
            // Keeps the larger of the running max and each value, so after the loop max is the
            // highest y, or 0.
            if (max > recordMax.get(i)){
                max = max;
            } else {
                max = recordMax.get(i);
            }
        }
        // Round the y-axis maximum up and leave some headroom above the highest value.
        if (max == 0) {
            max = maxGoalSize;
        } else if (fixedYRange) {
            // With fixedYRange, values up to 50 round up in steps of 10 plus 5, and higher values
            // round up in steps of 50 plus 10. For example, 37 gives 4*10+5 = 45, an exact 50
            // gives 55, and 120 gives 3*50+10 = 160.
            if (max <= 50 ) {
                if( max % 10 == 0) {
                    max = max + 5;
                }else {
                    max = (((int)(max / 10)) + 1) * 10 + 5;
                }
            }
            else {
                if( max % 50 == 0) {
                    max = max + 10;
                }else {
                    max = (((int)(max / 50)) + 1) * 50 + 10;
                }
            }
        } else {
            // Without fixedYRange, the step of 10 holds up to 100. For example, 73 gives 8*10+5 =
            // 85, 100 gives 105, and 101 gives 3*50+10 = 160.
            if (max <= 100 ) {
                if( max % 10 == 0) {
                    max = max + 5;
                }else {
                    max = (((int)(max / 10)) + 1) * 10 + 5;
                }
            }
            else {
                if( max % 50 == 0) {
                    max = max + 10;
                }else {
                    max = (((int)(max / 50)) + 1) * 50 + 10;
                }
            }
        }
        renderer.f();
        renderer.a("Sits UP");
        // w holds the spacing dimension here and is later reassigned to the font size dimension,
        // so the calls in between use the spacing value.
        float w = context.getResources().getDimension(R.dimen.chart_spacing_size);
        renderer.e(w);
        renderer.e(0.5);
        renderer.a(1.0);
        renderer.b(31.0);
        renderer.c(0.0);
        renderer.d(max);
        renderer.f(w + 1.0f);
        renderer.h();
        renderer.j();
        renderer.Q();
        renderer.U();
        renderer.l(Color.argb(0, 255, 0, 0));
        renderer.ab();
        renderer.Y();
        renderer.y();
        renderer.s();
        w = context.getResources().getDimension(R.dimen.chart_font_size);
        renderer.b(w);
        renderer.d(w);
        renderer.a(w + 6.0f);
        renderer.a(new int[]{0, DisplayUtils.dpToPx(context, 10.0f), DisplayUtils.dpToPx(context, 20.0f), 0});
        // The first series is drawn as a line, the second as bars.
        String[] titles = new String[] { "Line", "Bar" };
        // Both checks throw IllegalArgumentException before the chart object is created, so no
        // view is returned when a count differs.
        if (dataset.a() != titles.length) {
            throw new IllegalArgumentException(
                    "Dataset, renderer and types should be not null and the datasets series count should be equal to the types length");
        }
        if (dataset.a() != renderer.c()) {
            throw new IllegalArgumentException(
                    "Dataset and renderer should be not null and should have the same number of series");
        }
        org.achartengine.a.f chart  =  new org.achartengine.a.f(dataset, renderer, titles);
        return new org.achartengine.a_2(context, chart);
    }

}
