// Stand-in for the chart library's series (obfuscated name kept): a list of (x, y) points.
package org.achartengine.b;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final List<double[]> points = new ArrayList<>();

    /**
     * The title is dropped; achartengine's series keeps it.
     */
    public c(String title) {
    }

    /** Adds the point (x, y). */
    public void a(double x, double y) {
        points.add(new double[] { x, y });
    }

    public int getItemCount() {
        return points.size();
    }

    public double getX(int index) {
        return points.get(index)[0];
    }

    public double getY(int index) {
        return points.get(index)[1];
    }
}
