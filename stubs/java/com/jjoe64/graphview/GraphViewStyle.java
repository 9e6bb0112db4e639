// Stands in for the GraphView 3.x style (com.jjoe64.graphview) with the members the app sets.
package com.jjoe64.graphview;

public class GraphViewStyle {
    int gridColor = 0xFFCCCCCC;
    /**
     * Never read, since no Y-axis labels are drawn here.
     */
    int verticalLabelsColor = 0xFF000000;
    int horizontalLabelsColor = 0xFF000000;
    float textSize = 20f;
    int numVerticalLabels = 4;
    int numHorizontalLabels = 5;
    float dotRadius = 3f;
    float endDotRadius = 3f;
    int horizontalLabelsHeight = 30;

    public void setGridColor(int c) { gridColor = c; }
    public void setVerticalLabelsColor(int c) { verticalLabelsColor = c; }
    public void setHorizontalLabelsColor(int c) { horizontalLabelsColor = c; }
    public void setTextSize(float size) { textSize = size; }
    public void setNumVerticalLabels(int n) { numVerticalLabels = n; }
    public void setNumHorizontalLabels(int n) { numHorizontalLabels = n; }
    public void setDotRadius(float r) { dotRadius = r; }
    public void setEndDotRadius(float r) { endDotRadius = r; }
    public void setHorizontalLabelsHeight(int h) { horizontalLabelsHeight = h; }
}
