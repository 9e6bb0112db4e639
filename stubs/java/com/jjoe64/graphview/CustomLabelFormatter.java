// Stands in for GraphView 3.x (com.jjoe64.graphview): turns an axis value into its label; null keeps the default.
package com.jjoe64.graphview;

public interface CustomLabelFormatter {
    String formatLabel(double value, boolean isValueX);
}
