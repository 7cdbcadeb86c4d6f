// Stand-in for the chart library's chart view (obfuscated name kept): a View that draws its chart.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.achartengine.a.f;

public class a_2 extends View {
    private final f chart;

    public a_2(Context context, f chart) {
        super(context);
        this.chart = chart;
    }

    public f getChart() {
        return chart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        chart.draw(canvas, getWidth(), getHeight());
    }
}
