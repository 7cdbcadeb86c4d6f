// Stand-in for the chart library's combined chart (obfuscated name kept): draws each series plainly,
// as a line ("Line") or as bars (any other type), scaled to the renderer's axis ranges.
package org.achartengine.a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.b.b;
import org.achartengine.b.c;
import org.achartengine.c.d;

public class f {
    private final b dataset;
    private final d renderer;
    private final String[] types;

    public f(b dataset, d renderer, String[] types) {
        this.dataset = dataset;
        this.renderer = renderer;
        this.types = types;
    }

    public b getDataset() {
        return dataset;
    }

    public void draw(Canvas canvas, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int[] m = renderer.getMargins();
        paint.setColor(renderer.getMarginsColor());
        canvas.drawRect(0, 0, width, height, paint);
        RectF plot = new RectF(m[1], m[0], width - m[3], height - m[2]);
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }
        double[] range = range();
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1f);
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        paint.setTextSize(renderer.getLabelsTextSize());
        // Only the y minimum and maximum get labels; achartengine spaces several y labels (five by
        // default) and labels the x axis too.
        canvas.drawText(String.valueOf((long) range[3]), 0, plot.top + paint.getTextSize(), paint);
        canvas.drawText(String.valueOf((long) range[2]), 0, plot.bottom, paint);

        float step = (float) (plot.width() / (range[1] - range[0] + 1));
        for (int i = 0; i < dataset.a(); i++) {
            c series = dataset.getSeriesAt(i);
            org.achartengine.c.f style = renderer.getSeriesRendererAt(i);
            paint.setColor(style.getColor());
            paint.setStrokeWidth(style.getLineWidth());
            paint.setStyle(style.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
            float lastX = 0;
            float lastY = 0;
            for (int k = 0; k < series.getItemCount(); k++) {
                float x = plot.left + (float) (series.getX(k) - range[0] + 0.5) * step;
                float y = plot.bottom - (float) ((series.getY(k) - range[2]) / (range[3] - range[2])) * plot.height();
                // Any type other than "Line" is drawn as bars, whereas achartengine's combined
                // chart throws on an unknown type.
                if ("Line".equals(types[i])) {
                    if (k > 0) {
                        canvas.drawLine(lastX, lastY, x, y, paint);
                    }
                    if (style.getPointStyle() == j.CIRCLE) {
                        canvas.drawCircle(x, y, renderer.getPointSize(), paint);
                    }
                } else {
                    float half = (float) (step * (1 - renderer.getBarSpacing()) / 2);
                    Paint.Style old = paint.getStyle();
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x - half, y, x + half, plot.bottom, paint);
                    paint.setStyle(old);
                }
                lastX = x;
                lastY = y;
            }
        }
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(renderer.getChartTitleTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(renderer.getChartTitle(), width / 2f, paint.getTextSize(), paint);
    }

    /** x min, x max, y min, y max: the renderer's where set, otherwise taken from the points. */
    private double[] range() {
        double[] r = { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };
        for (int i = 0; i < dataset.a(); i++) {
            c series = dataset.getSeriesAt(i);
            for (int k = 0; k < series.getItemCount(); k++) {
                r[0] = Math.min(r[0], series.getX(k));
                r[1] = Math.max(r[1], series.getX(k));
                r[2] = Math.min(r[2], series.getY(k));
                r[3] = Math.max(r[3], series.getY(k));
            }
        }
        double[] set = { renderer.getXMin(), renderer.getXMax(), renderer.getYMin(), renderer.getYMax() };
        for (int n = 0; n < 4; n++) {
            if (!Double.isNaN(set[n])) {
                r[n] = set[n];
            } else if (Math.abs(r[n]) == Double.MAX_VALUE) {
                r[n] = 0;
            }
        }
        if (r[1] <= r[0]) {
            r[1] = r[0] + 1;
        }
        if (r[3] <= r[2]) {
            r[3] = r[2] + 1;
        }
        return r;
    }
}
