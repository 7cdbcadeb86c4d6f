// Stand-in for the chart library's series renderer (obfuscated name kept): how one series is drawn.
package org.achartengine.c;

import org.achartengine.a.j;

public class f {
    private int color = 0xFF0000FF;
    /**
     * Null until set, whereas achartengine's renderer starts at POINT.
     */
    private j pointStyle;
    private boolean fillPoints;
    private float lineWidth = 1f;

    /** Sets the colour. */
    public void a(int color) {
        this.color = color;
    }

    /** Sets the point style. */
    public void a(j style) {
        this.pointStyle = style;
    }

    /** Fills the points. */
    public void r() {
        this.fillPoints = true;
    }

    /** Sets the line width. */
    public void a(float width) {
        this.lineWidth = width;
    }

    public int getColor() {
        return color;
    }

    public j getPointStyle() {
        return pointStyle;
    }

    public boolean isFillPoints() {
        return fillPoints;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
