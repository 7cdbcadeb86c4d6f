// Stand-in for the chart library's multi-series renderer (obfuscated name kept): keeps the chart's
// settings that the plain drawing uses. The legend and axis-title sizes and the calls that take no
// value set options it does not draw, so they do nothing.
package org.achartengine.c;

import java.util.ArrayList;
import java.util.List;

public class d {
    private final List<f> renderers = new ArrayList<>();
    private String chartTitle = "";
    private float chartTitleTextSize = 15f;
    private float labelsTextSize = 10f;
    private float pointSize = 3f;
    private double barSpacing;
    private double xMin = Double.NaN;
    private double xMax = Double.NaN;
    private double yMin = Double.NaN;
    private double yMax = Double.NaN;
    private int marginsColor;
    private int[] margins = { 20, 30, 10, 20 };

    /** Adds a series renderer. */
    public void a(f renderer) {
        renderers.add(renderer);
    }

    /** The number of series renderers. */
    public int c() {
        return renderers.size();
    }

    public void a(String title) {
        chartTitle = title;
    }

    public void a(float size) {
        chartTitleTextSize = size;
    }

    public void b(float size) {
        labelsTextSize = size;
    }

    public void d(float size) {
    }

    public void e(float size) {
    }

    public void f(float size) {
        pointSize = size;
    }

    public void e(double spacing) {
        barSpacing = spacing;
    }

    public void a(double min) {
        xMin = min;
    }

    public void b(double max) {
        xMax = max;
    }

    public void c(double min) {
        yMin = min;
    }

    public void d(double max) {
        yMax = max;
    }

    public void l(int color) {
        marginsColor = color;
    }

    /** Margins: top, left, bottom, right. */
    public void a(int[] margins) {
        this.margins = margins;
    }

    public void f() { }
    public void h() { }
    public void j() { }
    public void Q() { }
    public void U() { }
    public void Y() { }
    public void ab() { }
    public void y() { }
    public void s() { }

    public f getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public float getChartTitleTextSize() {
        return chartTitleTextSize;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public float getPointSize() {
        return pointSize;
    }

    public double getBarSpacing() {
        return barSpacing;
    }

    public double getXMin() {
        return xMin;
    }

    public double getXMax() {
        return xMax;
    }

    public double getYMin() {
        return yMin;
    }

    public double getYMax() {
        return yMax;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public int[] getMargins() {
        return margins;
    }
}
