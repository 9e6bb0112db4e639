/*
 * Declares the status bar operations through which counts, server connection, battery, update
 * availability and the page counter are pushed to the view.
 */
package pl.selvario.echeckme.components.status_view;

public interface IStatusView {

	void setCallback(StatusViewCallback callback);

	void hideBattery();

	void setPendingResults(int pendingResults, int savedResults, int savedAuditResults);

	void setConnectedToISeeServer(boolean connectedToSiiServer);

	void setBatteryLevel(int level, int status);

	void onUpdateAvailable();

	void onUpdateNotAvailable();

	void setSavedAuditResults(int savedResults);

	void setPage(int pos, int count);
}
