// Stands in for GraphView 3.x (com.jjoe64.graphview), which Maven Central does not serve (it has only 4.x, another
// API): a View holding series, a manual Y range, labels from a CustomLabelFormatter, drawn plainly.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View {
    protected final List<GraphViewSeries> series = new ArrayList<>();
    private final GraphViewStyle style = new GraphViewStyle();
    private CustomLabelFormatter labelFormatter;
    private double maxY, minY;
    private boolean manualY;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphView(Context context) {
        super(context);
    }

    public static class GraphViewData implements GraphViewDataInterface {
        public final double valueX, valueY;

        public GraphViewData(double valueX, double valueY) {
            this.valueX = valueX;
            this.valueY = valueY;
        }

        @Override public double getX() { return valueX; }
        @Override public double getY() { return valueY; }
    }

    public GraphViewStyle getGraphViewStyle() { return style; }

    public void setCustomLabelFormatter(CustomLabelFormatter formatter) { labelFormatter = formatter; }

    public void setManualYAxisBounds(double max, double min) {
        maxY = max;
        minY = min;
        manualY = true;
        invalidate();
    }

    public void addSeries(GraphViewSeries s) {
        series.add(s);
        invalidate();
    }

    public void removeAllSeries() {
        series.clear();
        invalidate();
    }

    protected String label(double value, boolean isX) {
        String s = labelFormatter == null ? null : labelFormatter.formatLabel(value, isX);
        return s != null ? s : String.valueOf((int) value);
    }

    protected double[] yBounds() {
        if (manualY) return new double[]{minY, maxY};
        // Automatic bounds start from 0, so the range always includes 0, whereas GraphView 3.x
        // uses the data's own smallest and largest Y.
        double lo = 0, hi = 0;
        for (GraphViewSeries s : series) for (GraphViewDataInterface d : s.values) if (d != null) { lo = Math.min(lo, d.getY()); hi = Math.max(hi, d.getY()); }
        return new double[]{lo, hi};
    }

    protected abstract void drawSeries(Canvas canvas, GraphViewSeries s, float w, float h, double minX, double maxX, double minYv, double maxYv);

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight() - style.horizontalLabelsHeight;
        if (w <= 0 || h <= 0) return;
        double[] yb = yBounds();
        // X always runs from 0 to at least 1 here, whereas GraphView 3.x spans the data's smallest
        // to largest X.
        double minX = 0, maxX = 1;
        for (GraphViewSeries s : series) for (GraphViewDataInterface d : s.values) if (d != null) maxX = Math.max(maxX, d.getX());
        paint.setColor(style.gridColor);
        for (int i = 0; i < style.numVerticalLabels; i++) {
            float y = h * i / Math.max(1, style.numVerticalLabels - 1);
            canvas.drawLine(0, y, w, y, paint);
        }
        paint.setTextSize(style.textSize);
        paint.setColor(style.horizontalLabelsColor);
        // Only X labels are drawn: the Y axis gets none, unlike GraphView 3.x.
        for (int i = 0; i < style.numHorizontalLabels; i++) {
            double x = maxX * i / Math.max(1, style.numHorizontalLabels - 1);
            canvas.drawText(label(x, true), (float) (w * x / maxX), getHeight() - 2, paint);
        }
        for (GraphViewSeries s : series) drawSeries(canvas, s, w, h, minX, maxX, yb[0], yb[1]);
    }
}
