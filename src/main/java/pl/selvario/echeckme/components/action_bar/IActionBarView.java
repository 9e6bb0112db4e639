package pl.selvario.echeckme.components.action_bar;

import pl.selvario.echeckme.components.status_view.battery_view.BatteryView;

/**
 * Contract for an action bar: reading and setting the selected tab, exposing the battery view, and
 * reacting to demo, test-server and training-mode changes.
 */
public interface IActionBarView {

	int getSelectedIndex();
	
	BatteryView getBatteryView();
	
	void setSelectedIndex(int index);
	
	void onDemoAccountChanged(boolean isDemo);
	
	void onTestServerConnected(boolean isTestServer);
	
	void onTrainingModeChanged(boolean isTrainingMode);
}
