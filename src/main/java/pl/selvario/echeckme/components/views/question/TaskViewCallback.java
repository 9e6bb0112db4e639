/*
 * Declares one callback method, openTaskDialog, with no arguments.
 */
package pl.selvario.echeckme.components.views.question;

public interface TaskViewCallback {
	void openTaskDialog();
}
