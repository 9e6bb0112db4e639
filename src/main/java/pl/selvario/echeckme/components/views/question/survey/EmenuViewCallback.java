/*
 * Receives the full-screen picture file name of a tapped menu item.
 */
package pl.selvario.echeckme.components.views.question.survey;

public interface EmenuViewCallback {

    void onOpenEmenuImage(String fileName);
}
