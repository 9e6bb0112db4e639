/*
 * Gives access to the BatteryView that a battery bar holds.
 */
package pl.selvario.echeckme.components.battery_bar;

import pl.selvario.echeckme.components.status_view.battery_view.BatteryView;

public interface IBatteryBar {

    BatteryView getBatteryView();

}
