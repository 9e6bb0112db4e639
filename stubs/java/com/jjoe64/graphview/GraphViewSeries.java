// Stands in for GraphView 3.x (com.jjoe64.graphview): a series of points drawn in one colour.
package com.jjoe64.graphview;

public class GraphViewSeries {
    final GraphViewDataInterface[] values;
    final GraphViewSeriesStyle style;

    public GraphViewSeries(GraphViewDataInterface[] values, GraphViewSeriesStyle style) {
        this.values = values;
        this.style = style;
    }

    public static class GraphViewSeriesStyle {
        public int color;

        public GraphViewSeriesStyle(int color) {
            this.color = color;
        }
    }
}
