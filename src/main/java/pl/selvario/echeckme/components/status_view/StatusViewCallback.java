/*
 * Gives StatusView its initial counts and connection state, accepts its registration, and handles
 * clicks on it.
 */
package pl.selvario.echeckme.components.status_view;

public interface StatusViewCallback {
	boolean isConnectedToISeeServer();
	int getPendingCount();
	void addStatusViewCallback(IStatusView statusView);
	int getCollectedCount();
	void showApplicationInfoDialog();
	int getAuditCount();
}
