/*
 * Callback receiving the id of the survey tapped in the search list.
 */
package pl.selvario.echeckme.adapter

interface SearchSurveysListAdapterListener {

    fun searchSurveysListOnClick(surveyId : Long)
}
