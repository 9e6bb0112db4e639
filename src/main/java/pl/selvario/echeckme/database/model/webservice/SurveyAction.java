/*
 * An empty class with only a no-argument constructor; it holds no data.
 */
package pl.selvario.echeckme.database.model.webservice;

public class SurveyAction {

    public SurveyAction() {
    }
}
