/*
 * Receives the bar's next, back and home clicks, one method each.
 */
package pl.selvario.echeckme.components.buttons_nav;

public interface ButtonsNavViewCallback {
    void onNextClicked();

    void onPrevClicked();

    void onHomeClicked();
}
