// Stands in for GraphView 3.x (com.jjoe64.graphview), which Maven Central does not serve: one data point.
package com.jjoe64.graphview;

public interface GraphViewDataInterface {
    double getX();

    double getY();
}
