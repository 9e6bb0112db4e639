/*
 * Lets callers push a battery level, status and text size to a view.
 */
package pl.selvario.echeckme.components.status_view.battery_view;

public interface IBatteryView {
    void setBatteryLevel(int level, int status);

    void setTextSize(int unit, float size);
}
