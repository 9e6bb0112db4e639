/*
 * Callback receiving a tapped survey's api id and status.
 */
package pl.selvario.echeckme.adapter

interface SurveysListAdapterListener {

    fun onSurveyClick(surveyId: Int, surveyStatus: Int)
}
