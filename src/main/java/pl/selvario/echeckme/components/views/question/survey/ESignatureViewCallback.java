/*
 * Lets the host open the signature editor for a file name and send the result back to the given
 * receiver.
 */
package pl.selvario.echeckme.components.views.question.survey;

import pl.selvario.echeckme.dialog.ESignatureDialog;

public interface ESignatureViewCallback {

	void onOpenSignatureView(ESignatureDialog.ESignatureDialogCallback callback, String imageName);
}
