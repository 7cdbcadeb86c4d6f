// Stand-in for the chart library's dataset (obfuscated name kept): the series a chart shows.
package org.achartengine.b;

import java.util.ArrayList;
import java.util.List;

public class b {
    private final List<c> series = new ArrayList<>();

    /** Adds a series. */
    public void a(c s) {
        series.add(s);
    }

    /** The number of series. */
    public int a() {
        return series.size();
    }

    public c getSeriesAt(int index) {
        return series.get(index);
    }
}
