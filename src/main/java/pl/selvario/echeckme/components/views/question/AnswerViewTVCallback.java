/*
 * Calls an AnswerViewTV makes to its host about supplied answers, focus moves, actions and
 * keyboard hiding.
 */
package pl.selvario.echeckme.components.views.question;

public interface AnswerViewTVCallback {
	
	public boolean notifyAboutAnswerSupplied();
	
	public void focusOnNextView(AnswerViewTV senderView);

    public void onAnswerSupplied();

    public void onActionPerformed();

    public void onKeyboardHidden();

}
