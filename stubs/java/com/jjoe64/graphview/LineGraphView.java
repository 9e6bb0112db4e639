// Stands in for GraphView 3.x LineGraphView (com.jjoe64.graphview): draws each series as a line with dots.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;

public class LineGraphView extends GraphView {
    public LineGraphView(Context context) {
        super(context);
    }

    @Override
    protected void drawSeries(Canvas canvas, GraphViewSeries s, float w, float h, double minX, double maxX, double minY, double maxY) {
        paint.setColor(s.style.color);
        double dy = maxY - minY == 0 ? 1 : maxY - minY;
        float lastX = 0, lastY = 0;
        boolean first = true;
        for (GraphViewDataInterface d : s.values) {
            if (d == null) continue;
            float x = (float) (w * (d.getX() - minX) / (maxX - minX));
            float y = (float) (h - h * (d.getY() - minY) / dy);
            if (!first) canvas.drawLine(lastX, lastY, x, y, paint);
            // Draws a dot on every point, where GraphView 3.x draws them only after
            // setDrawDataPoints(true).
            canvas.drawCircle(x, y, getGraphViewStyle().dotRadius, paint);
            lastX = x;
            lastY = y;
            first = false;
        }
    }
}
